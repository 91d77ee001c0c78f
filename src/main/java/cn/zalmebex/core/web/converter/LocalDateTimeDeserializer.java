/*
 * Jackson deserializer that passes the current token's text to LocalDateTimeConverter, so JSON
 * bodies accept the same two formats and fail with the same ApiRuntimeException as converted
 * request parameters.
 */
package cn.zalmebex.core.web.converter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.LocalDateTime;

/**
 * @desc: 新时间类反序列化
 */
public class LocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

    public static JsonDeserializer<LocalDateTime> instance = new LocalDateTimeDeserializer();

    @Override
    public LocalDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // A new converter per call is enough: its only fields are static, so it holds no state of
        // its own.
        LocalDateTimeConverter localDateTimeConverter = new LocalDateTimeConverter();
        return localDateTimeConverter.convert(jsonParser.getText());
    }
}

/*
 * Jackson serializer that writes Hutool's JSONNull as a JSON null token, with one shared instance
 * for registration.
 */
package cn.zalmebex.core.web.converter;

import cn.hutool.json.JSONNull;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * @desc: jackson 序列化JSONNull
 */
public class JsonNullSerializer extends JsonSerializer<JSONNull> {
    /**
     * The serializer has no fields, so this single instance can serve every serialization.
     */
    public static final JsonNullSerializer instance = new JsonNullSerializer();

    @Override
    public void serialize(JSONNull jsonNull, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeNull();
    }
}

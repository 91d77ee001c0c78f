/*
 * Spring converter from request strings to LocalDateTime. A string of four digits, dash, two
 * digits, dash, two digits is parsed with Hutool's date-only pattern. Any other text must fit
 * yyyy-MM-dd HH:mm:ss exactly. Any parse failure is logged and turned into an ApiRuntimeException,
 * and null or empty input yields null.
 */
package cn.zalmebex.core.web.converter;

import cn.zalmebex.core.web.exceptions.ApiRuntimeException;
import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.LocalDateTimeUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.core.convert.converter.Converter;

/**
 * @desc: LocalDateTime 转换器
 */
public class LocalDateTimeConverter implements Converter<String, LocalDateTime> {
    private static final Logger log = LogManager.getLogger(LocalDateTimeConverter.class);

    /**
     * Full date-time layout used for non-date input and named in the error log.
     */
    public static final String TIME_PATTEN = "yyyy-MM-dd HH:mm:ss";

    private static final DateTimeFormatter DF = DateTimeFormatter.ofPattern(TIME_PATTEN);

    private boolean isLocalDateString(String string) {
        // ReUtil.isMatch matches the whole string, so text with a time part fails here and goes to
        // the full pattern instead.
        String pattern = "[0-9]{4}-[0-9]{2}-[0-9]{2}";
        return ReUtil.isMatch(pattern, string);
    }

    @Override
    public LocalDateTime convert(String source) {
        LocalDateTime date = null;
        // Null or empty source skips parsing and leaves date null.
        if (StrUtil.isNotEmpty(source)) {
            try {
                if (isLocalDateString(source)) {
                    date = LocalDateTimeUtil.parse(source, DatePattern.NORM_DATE_PATTERN);
                } else {
                    date = LocalDateTime.parse(source, DF);
                }
            } catch (Exception e) {
                // The log always names the full date-time pattern, even when the date-only branch
                // was the one that failed.
                log.error("时间格式错误,时间格式为:{},参数为:{}", TIME_PATTEN, source);
                // The exception carries the default ERROR code, so ApiRuntimeHandler turns it into
                // an error Result with this message.
                throw new ApiRuntimeException("时间参数格式错误");
            }
        }
        return date;
    }
}

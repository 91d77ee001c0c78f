/*
 * Contract for types that expose a typed value and a serialize hook taking a JsonGenerator
 * consumer.
 */
package cn.zalmebex.core.enums.type;

import com.fasterxml.jackson.core.JsonGenerator;

import java.util.function.Consumer;

/**
 * @description: [BaseTypeEnum]
 */
public interface BaseTypeEnum<T> {
    T getValue();

    void serialize(Consumer<JsonGenerator> consumer);
}

/*
 * Jackson serializer behind the Sensitive annotation that masks a field's text before writing it.
 * Jackson calls createContextual for each annotated property, and the instance it returns carries
 * that field's annotation settings.
 */
package com.zenrelix.crm.util;

import cn.hutool.core.util.DesensitizedUtil;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.zenrelix.utils.DesensitizedUtilCustomer;

import java.io.IOException;

/**
 * {@link Sensitive} 字段的序列化
 */
public class SensitiveSerializer extends JsonSerializer<Object> implements ContextualSerializer {

    private Sensitive sensitive;

    public SensitiveSerializer() {
    }

    public SensitiveSerializer(Sensitive sensitive) {
        this.sensitive = sensitive;
    }

    @Override
    public void serialize(Object object, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // 金额等非字符串字段按其文本脱敏
        String value = String.valueOf(object);
        // With no annotation the text is written unmasked; otherwise only the first custom type is
        // used when any are set, else the hutool type, and every value goes out as a JSON string.
        if (sensitive == null) {
            gen.writeString(value);
        } else if (sensitive.customer().length > 0) {
            gen.writeString(DesensitizedUtilCustomer.desensitized(value, sensitive.customer()[0]));
        } else {
            gen.writeString(DesensitizedUtil.desensitized(value, sensitive.type()));
        }
    }

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property) throws JsonMappingException {
        // A null property, as for a root value, gives an instance with no settings.
        Sensitive annotation = property == null ? null : property.getAnnotation(Sensitive.class);
        return new SensitiveSerializer(annotation);
    }
}

/*
 * Adds an `objId` string to `SentMessageForm`; Lombok generates its accessors.
 */
package com.zenrelix.utils;

import com.zenrelix.system.message.model.message.SentMessageForm;
import lombok.Data;

@Data
public class SentMessageSelfForm extends SentMessageForm {
    private String objId;
}

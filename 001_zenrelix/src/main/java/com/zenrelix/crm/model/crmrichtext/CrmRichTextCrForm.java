/*
 * Carries the four string fields for creating a rich-text record from a JSON body, with Lombok
 * generating accessors, both constructors and a builder.
 */
package com.zenrelix.crm.model.crmrichtext;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
*
* 富文本框
*
*/
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CrmRichTextCrForm {
    /**
     * Keys are pinned explicitly, so renaming a field keeps its JSON name.
     */
    @JsonProperty("businessId")
    private String businessId;
    @JsonProperty("businessName")
    private String businessName;
    @JsonProperty("businessType")
    private String businessType;
    @JsonProperty("descriptionText")
    private String descriptionText;
}

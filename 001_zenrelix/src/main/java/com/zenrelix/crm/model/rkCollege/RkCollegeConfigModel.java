/*
 * Lombok @Data holder for three string settings, with generated accessors and equality.
 */
package com.zenrelix.crm.model.rkCollege;

import lombok.Data;

@Data
public class RkCollegeConfigModel {
    private String eln4SSOUrl;
    private String corpCode;
    private String rkSecret;
}

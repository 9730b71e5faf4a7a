/*
 * Lists the known companies, each with a string id, a full name, a short name and a group type
 * code. A company can be looked up by its id through a linear search.
 */
package com.zenrelix.constant;

/**
 * 企业ID
 */
public enum CompanyIdEnum {
    RONGKE("2","示例一本部","示例一","RK"),
    SHIHAN("14","示例二科技","示例二","SH"),
    JINCHUANG("3","示例三科技","示例三","JC"),
    MiJIAN("9","示例四医疗","示例四","MJ"),
    ZHIWEIYUN("12","示例五","示例五","ZWY"),
    /**
     * Longer ids are stored as text like the short ones, so lookups compare them as strings and
     * never as numbers.
     */
    HBZY("620526273323601797","示例六医","示例六","ZY"),
    GXZY("620526376755138437","示例七医","示例七","ZY"),
    SHZY("618095150010207557","示例八医","示例八","ZY"),
    HNZY("766","示例九医","示例九","ZY"),
    SHYJK("674508573434192517","示例十健康","示例十","RK"),
    GZJD("573111431294092101","示例十一","示例十一","SH"),
    WHSJWL("670195146687520453","示例十二","示例十二","SH"),
    DGYS("558571116969330309","示例十三","示例十三","SH");
    private String id;

    private String companyName;

    private String shortName;

    /**
     * The type code is shared by several companies. For example, ZY is used by HBZY, GXZY, SHZY
     * and HNZY, so it cannot pick out a single company.
     */
    private String type;

    private CompanyIdEnum(String id, String companyName, String shortName, String type) {
        this.id = id;
        this.companyName = companyName;
        this.shortName = shortName;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }



    /**
     * Walks values() in declaration order and returns the first constant whose id equals the
     * argument, or null when nothing matches. Because equals is called on the stored id, a null
     * argument returns null rather than throwing.
     */
    public static CompanyIdEnum getCompanyIdEnum(String id) {
        for (CompanyIdEnum companyIdEnum : CompanyIdEnum.values()) {
            if (companyIdEnum.getId().equals(id)) {
                return companyIdEnum;
            }
        }
        return null;
    }
}

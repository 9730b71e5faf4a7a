/*
 * Pairs a short type key with a Chinese label for five parties in a quotation profit check: the
 * sales, implementation, development and business departments, plus a profit-status entry.
 */
package com.zenrelix.quotation.utils;

public enum QuotationProfitEnum {
    SALE_TYPE("sale","销售部门"),
    EXECUTE_TYPE("execute","实施部门"),
    DEV_TYPE("dev","研发部门"),
    BUSSINESS_TYPE("bussiness","商务部门"),
    PROFIT_TYPE("profit","利润状态");
    private String type;
    private String desc;
    QuotationProfitEnum(String type,String desc){
        this.type =type;
        this.desc = desc;
    }
    QuotationProfitEnum(){
    }

    public String getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so a new type set here is what every later
     * getType call on that constant returns.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

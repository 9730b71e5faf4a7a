/*
 * Holds one manufacturer record tied to a project start and maps it to database columns through
 * MyBatis-Plus and to JSON through Jackson. Lombok's @Data does not generate an accessor that is
 * already written by hand, so the explicit getters and setters below are the ones used. It still
 * adds equals, hashCode and toString over all five fields.
 */
package com.zenrelix.contract.model.rkprojectstartthird;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectStartThirdModel {
    public java.lang.String  getId(){
        return id;
    }
    /**
     * Jackson merges annotations across the field, getter and setter of one property, so the JSON
     * key is "ID" for both reading and writing, not "id".
     */
    @JsonProperty("ID")
    private java.lang.String id;

    public java.lang.String  getManufacturerName(){
        return manufacturerName;
    }
    @TableField("MANUFACTURER_NAME")
    private java.lang.String manufacturerName;

    public java.lang.String  getIsInterface(){
        return isInterface;
    }
    @TableField("IS_INTERFACE")
    private java.lang.String isInterface;

    public java.lang.String  getInterfaceStatus(){
        return interfaceStatus;
    }
    @TableField("INTERFACE_STATUS")
    private java.lang.String interfaceStatus;

    public java.lang.String  getProjectStartId(){
        return projectStartId;
    }
    @JsonProperty("projectStartId")
    private java.lang.String projectStartId;



    @JsonProperty("ID")
    public void setId(java.lang.String id){
        this.id  = id;
    }

    public void setManufacturerName(java.lang.String manufacturerName){
        this.manufacturerName  = manufacturerName;
    }

    public void setIsInterface(java.lang.String isInterface){
        this.isInterface  = isInterface;
    }

    public void setInterfaceStatus(java.lang.String interfaceStatus){
        this.interfaceStatus  = interfaceStatus;
    }

    @JsonProperty("projectStartId")
    public void setProjectStartId(java.lang.String projectStartId){
        this.projectStartId  = projectStartId;
    }

}

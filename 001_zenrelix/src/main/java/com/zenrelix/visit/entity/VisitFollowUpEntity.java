/*
 * Maps one row of the visit_follow_up table to a plain object for MyBatis-Plus, so mapper calls
 * can read and write follow-up records without hand-written column lists. Each persisted field is
 * bound to its upper-case column by its annotation. The field juli is marked as not existing in
 * the table, so MyBatis-Plus leaves it out of the SQL it generates and it only carries a value set
 * in memory. A row links a follow-up to a report, an opportunity, a clue, a customer, a contact,
 * an address with its province, city and county, and a department tree, storing IDs and display
 * names side by side.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, juli
 * included, so two instances compare equal only when all of these match, even the unpersisted one.
 * The creator user and time columns carry an insert fill, and the last-modify user and time
 * columns carry an update fill. MyBatis-Plus asks the application's registered meta-object handler
 * for those values while it builds the statement, so callers need not set them before saving.
 * Latitude and longitude are held as strings, so any distance calculation must parse them into
 * numbers first.
 */
@Data
@TableName("visit_follow_up")
public class VisitFollowUpEntity {

    //跟进id
    @TableId("ID")
    private String id;

    //距离
    @TableField(exist = false)
    private Integer juli;

    //关联商机ID
    @TableField("OPP_ID")
    private String oppId;

    //关联的拜访报告ID
    @TableField("REPORT_ID")
    private String reportId;

    //跟进事项(用户输入)
    @TableField("FOLLOW_UP")
    private String followUp;

    //目标(用户输入)
    @TableField("GOAL")
    private String goal;

    //客户id
    @TableField("CUSTOMER_ID")
    private String customerId;

    //客户名称
    @TableField("CUSTOMER_NAME")
    private String customerName;

    //客户来源
    @TableField("CUSTOMER_SOURCE")
    private String customerSource;

    //关联的联系人id
    @TableField("CONTACT_ID")
    private String contactId;

    //客户地址id
    @TableField("ADDRESS_ID")
    private String addressId;

    //客户地址名称
    @TableField("ADDRESS")
    private String address;

    //客户地址经度
    @TableField("ADDRESS_LNG")
    private String addressLng;

    //客户地址纬度
    @TableField("ADDRESS_LAT")
    private String addressLat;

    //地理位置信息
    @TableField("LOCATION_ADDRESS")
    private String locationAddress;

    //区域id
    @TableField("REGION_ID")
    private String regionId;

    //区域名称
    @TableField("REGION_NAME")
    private String regionName;

    //省id
    @TableField("PROV_ID")
    private String provId;

    //省名称
    @TableField("PROV_NAME")
    private String provName;

    //市id
    @TableField("CITY_ID")
    private String cityId;

    //市名称
    @TableField("CITY_NAME")
    private String cityName;

    //县id
    @TableField("COUNTRY_ID")
    private String countryId;

    //县名称
    @TableField("COUNTRY_NAME")
    private String countryName;

    //详细地址
    @TableField("DETAIL")
    private String detail;

    //企业id
    @TableField("COMPANY_ID")
    private String companyId;

    //是否已读
    @TableField("IS_READ")
    private Integer isRead;

    //删除标记
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    //排序码
    @TableField("SORT_CODE")
    private Long sortCode;

    //删除用户
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    //删除时间
    @TableField("DELETE_TIME")
    private Date deleteTime;

    //最后修改用户
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    //最后修改时间
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    //创建用户
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    //创建时间
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    //有效标志
    @TableField("ENABLED_MARK")
    private String enabledMark;

    //所属部门父级(第一层)
    @TableField("DEPARTMENT_ONE")
    private String departmentOne;

    //所属部门父级名称(第一层)
    @TableField("DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    //所属部门父级(第二层)
    @TableField("DEPARTMENT_TREE_ID")
    private String departmentTreeId;

    //所属部门父级名称(第二层)
    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    //所属部门
    @TableField("DEPARTMENT")
    private String department;

    //所属部门(名称)
    @TableField("DEPARTMENT_NAME")
    private String departmentName;

    //二维码链接地址
    @TableField("QR_CODE_URL")
    private String qrCodeUrl;

    //拜访类型
    @TableField("VISIT_TYPE")
    private String visitType;

    //已评价
    @TableField("IS_EVALUATE")
    private Integer isEvaluate;

    //评价时间
    @TableField("EVALUATE_TIME")
    private Date evaluateTime;

    //评价ID
    @TableField("EVALUATE_ID")
    private String evaluateId;

    //关联线索ID
    @TableField("CLUE_ID")
    private String clueId;

    //是否日常拜访
    @TableField("IS_DAILY")
    private Integer isDaily;

    //销售拜访类型
    @TableField("VISIT_SALE_TYPE")
    private String visitSaleType;

    //客户仓库地址
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;

}

package com.zenrelix.assets.model.ofFixedAssetsOrderItem;

import com.zenrelix.assets.model.offixedassetslogsinventory.OfFixedAssetsLogsInventoryUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

/**
 * 盘点计划详情修改表单参数
 *
 */
@Data
public class OfFixedAssetsOrderItemUpForm {
    /*ID*/
    @NotBlank(message = "主键ID不能为空")
    @Size(max = 50,message = "主键ID最多为50个字符！")
    private String id;

    /*盘点计划ID*/
    @NotBlank(message = "盘点计划ID不能为空")
    @Size(max = 50,message = "盘点计划ID最多为50个字符！")
    @JsonProperty("fixedAssetsOrderId")
    private String fixedAssetsOrderId;

    /*资产台账ID*/
    @NotBlank(message = "资产台账ID不能为空")
    @Size(max = 50,message = "资产台账ID最多为50个字符！")
    @JsonProperty("fixedAssetsId")
    private String fixedAssetsId;

    /*盘点状态*/
    @Max(value = 50,message = "盘点状态最大为50！")
    @JsonProperty("fixedAssetsState")
    private Integer fixedAssetsState;

    /*资产编码*/
    @NotBlank(message = "资产编码不能为空")
    @Size(max = 50,message = "资产编码最多为50个字符！")
    @JsonProperty("code")
    private String code;

    /*rfid编码*/
    @Size(max = 100,message = "rfid编码最多为100个字符！")
    @JsonProperty("rfidCode")
    private String rfidCode;

    /*rfid解码*/
    @Size(max = 100,message = "rfid解码最多为100个字符！")
    @JsonProperty("rfidDecode")
    private String rfidDecode;

    /*资产类型*/
    @Size(max = 50,message = "资产类型最多为50个字符！")
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    /*领用/借用人*/
    @Size(max = 50,message = "领用/借用人最多为50个字符！")
    @JsonProperty("baseUserId")
    private String baseUserId;

    /*领用/借用人名称*/
    @JsonProperty("baseUserName")
    private String baseUserName;

    /*组织名称*/
    @JsonProperty("baseOrganizeName")
    private String baseOrganizeName;

    /*是否自定义用户*/
    @JsonProperty("isCustomUser")
    private String isCustomUser;

    /*所属空间*/
    @Size(max = 50,message = "所属空间最多为50个字符！")
    @JsonProperty("basSpaceId")
    private String basSpaceId;

    /*实际空间*/
    @Size(max = 50,message = "实际空间最多为50个字符！")
    @JsonProperty("basSpaceIdAct")
    private String basSpaceIdAct;

    /*资产规格*/
    @JsonProperty("specification")
    private String specification;

    /*自盘状态*/
    @Size(max = 5,message = "自盘状态最多为5个字符！")
    @JsonProperty("reportState")
    private String reportState;

    /*自盘人ID*/
    @Size(max = 50,message = "自盘人ID最多为50个字符！")
    @JsonProperty("reportId")
    private String reportId;

    /*自盘时间*/
    @JsonProperty("reportTime")
    private Long reportTime;

    /*自盘JSON*/
    @JsonProperty("reportJson")
    private String reportJson;

    /*附件*/
    @JsonProperty("files")
    private String files;

    /*处置方式*/
    @Size(max = 50,message = "处置方式最多为50个字符！")
    @JsonProperty("actionType")
    private String actionType;

    /*描述*/
    @Size(max = 500,message = "描述最多为500个字符！")
    @JsonProperty("description")
    private String description;

    /*所属公司ID*/
    @Size(max = 50,message = "所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;

    /*盘点日志*/
    @JsonProperty("logsInventorylist")
    private List<OfFixedAssetsLogsInventoryUpForm> logsInventorylist;
}

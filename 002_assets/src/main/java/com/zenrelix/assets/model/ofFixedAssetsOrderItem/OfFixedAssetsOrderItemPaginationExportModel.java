/*
 * Carries a request to export fixed-asset order items: selectKey says whether all rows or only the
 * current page are exported, json carries the data to export, and dataType names its type. The
 * remaining fields are filter criteria, some in both a single and an array form, such as
 * fixedAssetsState and fixedAssetsStates, or code and codes. Paging state comes from Pagination.
 * Lombok @Data supplies the getters and setters. equals, hashCode and toString are written out
 * here, so Lombok does not generate them; they work over the 21 fields declared in this class.
 */
package com.zenrelix.assets.model.ofFixedAssetsOrderItem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Arrays;

/**
 * 分页列表
 *
 */
@Data
public class OfFixedAssetsOrderItemPaginationExportModel extends Pagination {
    //导出的选择的是全部还是本页
    private String selectKey;
    //导出的数据
    private String json;
    //导出的数据类型
    private String dataType;

    /**
     * 固资拆分申请单主键
     */
    private String fixedAssetsOrderId;
    /**
     * 固资状态
     */
    private Integer fixedAssetsState;
    /**
     * 固资状态
     */
    private Integer[] fixedAssetsStates;
    /**
     * 固资编码
     */
    private String code;
    /**
     * RFID编码
     */
    private String rfidCode;
    /**
     * 责任人
     */
    private String baseUserId;
    /**
     * 固资类型Id
     */
    private String fixedAssetsTypeId;
    /**
     * 存放地点Id
     */
    private String basSpaceId;
    /**本单存放地点**/
    private String basSpaceName;
    /**申请后存放地点id**/
    private String basSpaceIdAct;
    /**盘点地点**/
    private String inventorySpace;
    /**拆分类型：0拆分，1-合并**/
    private Integer menuType;
    /**是否执行拆分：0-否，1是**/
    private Integer isAct;
    /**条码**/
    private String[] codes;
    /**Rfid **/
    private String[] rfidCodes;
    /**公司id**/
    private String companyId;
    /**公司名称**/
    private String companyName;
    /**菜单id**/
    private String menuId;
    /**
     * Value equality over all 21 declared fields, read through their getters. The fields inherited
     * from Pagination are not compared, so two models with the same filters but different page
     * settings are equal. The checks run cheapest-first by type: Integer fields, then Strings and
     * arrays, and the method returns false at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof OfFixedAssetsOrderItemPaginationExportModel)) return false;
        final OfFixedAssetsOrderItemPaginationExportModel other = (OfFixedAssetsOrderItemPaginationExportModel) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
        // canEqual to refuse comparison with this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$fixedAssetsState = this.getFixedAssetsState();
        final Object other$fixedAssetsState = other.getFixedAssetsState();
        // A null-safe comparison, repeated for every scalar field: two nulls match, one null
        // against a value does not, and otherwise Integer.equals or String.equals decides.
        if (this$fixedAssetsState == null ? other$fixedAssetsState != null : !this$fixedAssetsState.equals(other$fixedAssetsState))
            return false;
        final Object this$menuType = this.getMenuType();
        final Object other$menuType = other.getMenuType();
        if (this$menuType == null ? other$menuType != null : !this$menuType.equals(other$menuType)) return false;
        final Object this$isAct = this.getIsAct();
        final Object other$isAct = other.getIsAct();
        if (this$isAct == null ? other$isAct != null : !this$isAct.equals(other$isAct)) return false;
        final Object this$selectKey = this.getSelectKey();
        final Object other$selectKey = other.getSelectKey();
        if (this$selectKey == null ? other$selectKey != null : !this$selectKey.equals(other$selectKey)) return false;
        final Object this$json = this.getJson();
        final Object other$json = other.getJson();
        if (this$json == null ? other$json != null : !this$json.equals(other$json)) return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
        final Object this$fixedAssetsOrderId = this.getFixedAssetsOrderId();
        final Object other$fixedAssetsOrderId = other.getFixedAssetsOrderId();
        if (this$fixedAssetsOrderId == null ? other$fixedAssetsOrderId != null : !this$fixedAssetsOrderId.equals(other$fixedAssetsOrderId))
            return false;
        // deepEquals compares array contents, not references. Two null arrays match, and {1, 2}
        // does not match {2, 1} because order counts.
        if (!Arrays.deepEquals(this.getFixedAssetsStates(), other.getFixedAssetsStates())) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$rfidCode = this.getRfidCode();
        final Object other$rfidCode = other.getRfidCode();
        if (this$rfidCode == null ? other$rfidCode != null : !this$rfidCode.equals(other$rfidCode)) return false;
        final Object this$baseUserId = this.getBaseUserId();
        final Object other$baseUserId = other.getBaseUserId();
        if (this$baseUserId == null ? other$baseUserId != null : !this$baseUserId.equals(other$baseUserId))
            return false;
        final Object this$fixedAssetsTypeId = this.getFixedAssetsTypeId();
        final Object other$fixedAssetsTypeId = other.getFixedAssetsTypeId();
        if (this$fixedAssetsTypeId == null ? other$fixedAssetsTypeId != null : !this$fixedAssetsTypeId.equals(other$fixedAssetsTypeId))
            return false;
        final Object this$basSpaceId = this.getBasSpaceId();
        final Object other$basSpaceId = other.getBasSpaceId();
        if (this$basSpaceId == null ? other$basSpaceId != null : !this$basSpaceId.equals(other$basSpaceId))
            return false;
        final Object this$basSpaceName = this.getBasSpaceName();
        final Object other$basSpaceName = other.getBasSpaceName();
        if (this$basSpaceName == null ? other$basSpaceName != null : !this$basSpaceName.equals(other$basSpaceName))
            return false;
        final Object this$basSpaceIdAct = this.getBasSpaceIdAct();
        final Object other$basSpaceIdAct = other.getBasSpaceIdAct();
        if (this$basSpaceIdAct == null ? other$basSpaceIdAct != null : !this$basSpaceIdAct.equals(other$basSpaceIdAct))
            return false;
        final Object this$inventorySpace = this.getInventorySpace();
        final Object other$inventorySpace = other.getInventorySpace();
        if (this$inventorySpace == null ? other$inventorySpace != null : !this$inventorySpace.equals(other$inventorySpace))
            return false;
        // The barcode and RFID arrays are compared the same way, element by element in order. A
        // null array does not match an empty one.
        if (!Arrays.deepEquals(this.getCodes(), other.getCodes())) return false;
        if (!Arrays.deepEquals(this.getRfidCodes(), other.getRfidCodes())) return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        // Reaching this line means all 21 fields matched.
        return true;
    }

    /**
     * Returns true for this class and any subclass. equals calls it on the other object, so a
     * subclass can narrow which objects it treats as comparable.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OfFixedAssetsOrderItemPaginationExportModel;
    }

    /**
     * Hashes the same 21 fields that equals compares, and leaves out Pagination's fields, so equal
     * models always share a hash code. Any field added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each field folds in as result * 59 + fieldHash. With fixedAssetsState = 2 the first step
        // gives 1 * 59 + 2 = 61. If it is null, the step adds 43 instead, giving 102, and a null
        // menuType then yields 102 * 59 + 43 = 6061.
        int result = 1;
        final Object $fixedAssetsState = this.getFixedAssetsState();
        result = result * PRIME + ($fixedAssetsState == null ? 43 : $fixedAssetsState.hashCode());
        final Object $menuType = this.getMenuType();
        result = result * PRIME + ($menuType == null ? 43 : $menuType.hashCode());
        final Object $isAct = this.getIsAct();
        result = result * PRIME + ($isAct == null ? 43 : $isAct.hashCode());
        final Object $selectKey = this.getSelectKey();
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        final Object $json = this.getJson();
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        final Object $fixedAssetsOrderId = this.getFixedAssetsOrderId();
        result = result * PRIME + ($fixedAssetsOrderId == null ? 43 : $fixedAssetsOrderId.hashCode());
        // Arrays.deepHashCode returns 0 for a null array rather than 43. It hashes the elements in
        // order, so reordering the states changes the result.
        result = result * PRIME + Arrays.deepHashCode(this.getFixedAssetsStates());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $rfidCode = this.getRfidCode();
        result = result * PRIME + ($rfidCode == null ? 43 : $rfidCode.hashCode());
        final Object $baseUserId = this.getBaseUserId();
        result = result * PRIME + ($baseUserId == null ? 43 : $baseUserId.hashCode());
        final Object $fixedAssetsTypeId = this.getFixedAssetsTypeId();
        result = result * PRIME + ($fixedAssetsTypeId == null ? 43 : $fixedAssetsTypeId.hashCode());
        final Object $basSpaceId = this.getBasSpaceId();
        result = result * PRIME + ($basSpaceId == null ? 43 : $basSpaceId.hashCode());
        final Object $basSpaceName = this.getBasSpaceName();
        result = result * PRIME + ($basSpaceName == null ? 43 : $basSpaceName.hashCode());
        final Object $basSpaceIdAct = this.getBasSpaceIdAct();
        result = result * PRIME + ($basSpaceIdAct == null ? 43 : $basSpaceIdAct.hashCode());
        final Object $inventorySpace = this.getInventorySpace();
        result = result * PRIME + ($inventorySpace == null ? 43 : $inventorySpace.hashCode());
        result = result * PRIME + Arrays.deepHashCode(this.getCodes());
        result = result * PRIME + Arrays.deepHashCode(this.getRfidCodes());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        // The repeated multiplication can overflow int and wrap around. That is harmless, because
        // only consistency with equals matters.
        return result;
    }

    /**
     * Builds a readable dump of every declared field, listed in declaration order rather than the
     * order used by equals. Pagination's fields are not included.
     */
    @Override
    public String toString() {
        // deepToString prints the contents of the three arrays, or "null" when an array is null.
        // The json field is appended whole, so a large export payload makes this string as large.
        return "OfFixedAssetsOrderItemPaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", fixedAssetsOrderId=" + this.getFixedAssetsOrderId() + ", fixedAssetsState=" + this.getFixedAssetsState() + ", fixedAssetsStates=" + Arrays.deepToString(this.getFixedAssetsStates()) + ", code=" + this.getCode() + ", rfidCode=" + this.getRfidCode() + ", baseUserId=" + this.getBaseUserId() + ", fixedAssetsTypeId=" + this.getFixedAssetsTypeId() + ", basSpaceId=" + this.getBasSpaceId() + ", basSpaceName=" + this.getBasSpaceName() + ", basSpaceIdAct=" + this.getBasSpaceIdAct() + ", inventorySpace=" + this.getInventorySpace() + ", menuType=" + this.getMenuType() + ", isAct=" + this.getIsAct() + ", codes=" + Arrays.deepToString(this.getCodes()) + ", rfidCodes=" + Arrays.deepToString(this.getRfidCodes()) + ", companyId=" + this.getCompanyId() + ", companyName=" + this.getCompanyName() + ", menuId=" + this.getMenuId() + ")";
    }
}

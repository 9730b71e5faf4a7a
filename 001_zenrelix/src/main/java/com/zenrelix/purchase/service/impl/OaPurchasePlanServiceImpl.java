/*
 * Stores and queries purchase-plan rows through MyBatis-Plus. It also checks Excel imports of plan
 * lines, writes failed rows to an xlsx error report, and tracks how much of each plan has been
 * applied for. getList and getTypeList build one QueryWrapper in a fixed order: the permission
 * condition, then the request filters, then the sort, then paging. Contract code and name filters
 * are first resolved into id lists by getContract and getNoContract. The import path runs
 * importPreview, then importData or importDataHistory, and hands failed rows to
 * exportExceptionData. updateAppliedCount keeps applied_count on a plan in step with the contract
 * purchase-plan row that has the same id.
 */
package com.zenrelix.purchase.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.ErpMaterialVo;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.mapper.OaPurchasePlanMapper;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanCrForm;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanListVO;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanPagination;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanUpCountVO;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanUpForm;
import com.zenrelix.purchase.model.oaPurchasePlan.RkPurchasePlanExcelModel;
import com.zenrelix.purchase.model.oaPurchasePlan.RkPurchasePlanImportVO;
import com.zenrelix.purchase.service.OaContractPurchasePlanService;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.NumberUtils;

/**
 * oa采购申请采购计划
 */
@Service
public class OaPurchasePlanServiceImpl extends ServiceImpl<OaPurchasePlanMapper, OaPurchasePlanEntity> implements OaPurchasePlanService {

    /**
     * Source of the current user: the administrator flag for permission scoping, creator ids, the
     * organize id used by the history import, and the user id in the upload URL.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the permission-scoped wrapper that getList and getTypeList build on.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmErpMaterialService crmErpMaterialService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Turns company ids and user ids into display names in getByContractId.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Holds the no-contract sales records that getNoContract searches by code and name.
     */
    @Autowired
    private SaleNoContractService saleNoContractService;
    /**
     * Table whose rows share ids with plan rows; updateAppliedCount copies the new applied count
     * into it.
     */
    @Autowired
    private OaContractPurchasePlanService oaContractPurchasePlanService;

    /**
     * Builds the filter, pages it, and returns whatever setData on the pagination object returns,
     * after storing the records and total there. If the permission service gives back an empty
     * condition, this returns null and not a list. If a contract code or name matches nothing, it
     * returns a new empty list and does not call setData, so the total on the pagination is left
     * unset.
     */
    @Override
    public List<OaPurchasePlanEntity> getList(OaPurchasePlanPagination oaPurchasePlanPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oaPurchasePlanNum = 0;
        QueryWrapper<OaPurchasePlanEntity> oaPurchasePlanQueryWrapper = new QueryWrapper<>();
        // 判断pc 端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Permission scoping runs only when a menu id is given, the jsbos-origin header is "pc"
        // and the user is not an administrator. The object returned replaces the wrapper, so this
        // step must come before any filter is added, or those filters would be lost.
        if (StrUtil.isNotEmpty(oaPurchasePlanPagination.getMenuId()) && isPc && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(oaPurchasePlanQueryWrapper, oaPurchasePlanPagination.getMenuId(), "oa_purchase_plan"));
            if(ObjectUtil.isEmpty(rkContractObj)){
                return null;
            }
            oaPurchasePlanQueryWrapper = (QueryWrapper<OaPurchasePlanEntity>) rkContractObj;
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getCompanyId())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getCompanyId,oaPurchasePlanPagination.getCompanyId());
        }
        // Code and name are matched with like against both signed contracts and no-contract sales.
        // The ids found are ORed inside one and() group, so the OR cannot escape the other AND
        // filters. Example: contract ids [c1] and no-contract ids [n1] give (contract_id in (c1)
        // or no_contract_id in (n1)).
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getContractCode()) || StringUtils.isNotEmpty(oaPurchasePlanPagination.getContractName())){
            oaPurchasePlanNum++;
            // 根据两个条件查询合约
            List<RkContractEntity> contractList = getContract(oaPurchasePlanPagination,null);
            List<SaleNoContractEntity> noContractList = getNoContract(oaPurchasePlanPagination,null);
            boolean isBack = false ;
            if(ObjectUtil.isNotEmpty(contractList)){
                List<String> ids = contractList.stream().map(RkContractEntity::getId).collect(Collectors.toList());
                if(ObjectUtil.isNotEmpty(noContractList)){
                    List<String> nosaleIds = noContractList.stream().map(SaleNoContractEntity::getId).collect(Collectors.toList());
                    oaPurchasePlanQueryWrapper.lambda().and(a->{
                        a.in(OaPurchasePlanEntity::getContractId,ids)
                                .or().in(OaPurchasePlanEntity::getNoContractId,nosaleIds);
                    });
                }else{
                    oaPurchasePlanQueryWrapper.lambda().and(a->{
                        a.in(OaPurchasePlanEntity::getContractId,ids);
                    });
                }
                isBack = true;
            }else if(ObjectUtil.isNotEmpty(noContractList)){
                List<String> nosaleIds = noContractList.stream().map(SaleNoContractEntity::getId).collect(Collectors.toList());
                oaPurchasePlanQueryWrapper.lambda().and(a->{
                    a.in(OaPurchasePlanEntity::getNoContractId,nosaleIds);
                });
                isBack = true;
            }
            // When neither table matched, no plan can match either, so the query is skipped.
            if(!isBack){
                return new ArrayList<>();
            }
        }
        // The customerId value is matched with like against customer names, and the ids found are
        // used as the filter. When no customer name matches, no customer condition is added.
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getCustomerId())){
            oaPurchasePlanNum++;
            QueryWrapper<CrmCustomerEntity> customerEntityQueryWrapper = new QueryWrapper<>();
            customerEntityQueryWrapper.lambda().like(CrmCustomerEntity::getName, oaPurchasePlanPagination.getCustomerId());
            List<CrmCustomerEntity> customerEntities = crmCustomerService.list(customerEntityQueryWrapper);
            if(CollectionUtil.isNotEmpty(customerEntities)){
                List<String> customerIds = customerEntities.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList());
                oaPurchasePlanQueryWrapper.lambda().in(OaPurchasePlanEntity::getCustomerId,customerIds);
            }
        }
        // One keyword is searched with like across name, model, unit, properties, type and brand,
        // all ORed inside one group. The last alternative compares material_code with the
        // pagination's materialCode, not with the keyword.
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getPurchaseName())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().and(a->{
                a.like(OaPurchasePlanEntity::getPurchaseName,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getPurchaseModel,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getPurchaseUnit,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getMaterialProperties,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getMaterialType,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getMaterialBrand,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getMaterialCode,oaPurchasePlanPagination.getMaterialCode());
            });
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getIsPlan())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getIsPlan,oaPurchasePlanPagination.getIsPlan());
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getContractId())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getContractId,oaPurchasePlanPagination.getContractId());
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getExecutionStatus())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getExecutionStatus,oaPurchasePlanPagination.getExecutionStatus());
        }
        // Restricts execution_status to the values in the given status list with an in condition.
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getExecutionStatusList())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().in(OaPurchasePlanEntity::getExecutionStatus,oaPurchasePlanPagination.getExecutionStatusList());
        }
        // 是否可用
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getSearchType()) && StrUtil.equals("unapply",oaPurchasePlanPagination.getSearchType())){
            // The "unapply" search keeps only plans with quantity still left to apply, and null
            // counts count as 0. Example: purchase 10 and applied 4 leave 6, so the row is kept;
            // purchase 5 and applied 5 leave 0, so it is dropped.
            oaPurchasePlanNum++;
            // 查询值大于0的
            oaPurchasePlanQueryWrapper.lambda().apply("ifnull(purchase_count,0) - ifnull(applied_count,0) > {0}",0) ;
        }
        if(AllIdList.size() > 0){
            oaPurchasePlanQueryWrapper.lambda().in(OaPurchasePlanEntity::getId, AllIdList);
        }
        // With no sort key, rows come back in descending id order.
        if (StringUtils.isEmpty(oaPurchasePlanPagination.getSidx())) {
            oaPurchasePlanQueryWrapper.lambda().orderByDesc(OaPurchasePlanEntity::getId);
        } else {
            // The sort key must be a declared field name of the entity, and the column comes from
            // that field's @TableField value. "asc" in any letter case sorts ascending; any other
            // value sorts descending. An unknown field name is printed, and the order falls back to
            // id descending.
            try {
                String sidx = oaPurchasePlanPagination.getSidx();
                OaPurchasePlanEntity oaPurchasePlanEntity = new OaPurchasePlanEntity();
                Field declaredField = oaPurchasePlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Example: sidx "purchaseName" on a field annotated @TableField("purchase_name"),
                // with sort "ASC", adds order by purchase_name asc. orderByAsc and orderByDesc
                // return the same wrapper, so the reassignment keeps every filter added above.
                oaPurchasePlanQueryWrapper = "asc".equals(oaPurchasePlanPagination.getSort().toLowerCase())?oaPurchasePlanQueryWrapper.orderByAsc(value):oaPurchasePlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                oaPurchasePlanQueryWrapper.lambda().orderByDesc(OaPurchasePlanEntity::getId);
            }
        }
        // total stays 0 in this method, so the paged branch runs. The page uses currentPage and
        // pageSize, and setData gets the records of that page together with the total count of all
        // matching rows.
        if (total > 0 && AllIdList.size() > 0 || total == 0 ) {
            Page<OaPurchasePlanEntity> page = new Page<>(oaPurchasePlanPagination.getCurrentPage(), oaPurchasePlanPagination.getPageSize());
            IPage<OaPurchasePlanEntity> userIPage = this.page(page, oaPurchasePlanQueryWrapper);
            return oaPurchasePlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<OaPurchasePlanEntity> list = new ArrayList<>();
            return oaPurchasePlanPagination.setData(list, list.size());
        }
    }

    /**
     * Runs a reduced version of getList's filter: company, contract id, keyword, plan type and
     * execution status. Permission scoping here needs only the "pc" header and a
     * non-administrator, with no menu-id check. An empty permission condition gives an empty list
     * rather than null. A dataType of "0" pages like getList; any other value, null included,
     * returns every matching row and leaves the pagination untouched.
     */
    @Override
    public List<OaPurchasePlanEntity> getTypeList(OaPurchasePlanPagination oaPurchasePlanPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oaPurchasePlanNum = 0;
        QueryWrapper<OaPurchasePlanEntity> oaPurchasePlanQueryWrapper = new QueryWrapper<>();
        // 判断pc 端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if ( isPc && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(oaPurchasePlanQueryWrapper, oaPurchasePlanPagination.getMenuId(), "oa_purchase_plan"));
            if(ObjectUtil.isEmpty(rkContractObj)){
                return new ArrayList<>();
            }
            oaPurchasePlanQueryWrapper = (QueryWrapper<OaPurchasePlanEntity>) rkContractObj;
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getCompanyId())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getCompanyId,oaPurchasePlanPagination.getCompanyId());
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getContractId())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getContractId,oaPurchasePlanPagination.getContractId());
        }
        // This keyword search has six alternatives and no material-code term, unlike getList.
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getPurchaseName())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().and(a->{
                a.like(OaPurchasePlanEntity::getPurchaseName,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getPurchaseModel,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getPurchaseUnit,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getMaterialProperties,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getMaterialType,oaPurchasePlanPagination.getPurchaseName())
                        .or().like(OaPurchasePlanEntity::getMaterialBrand,oaPurchasePlanPagination.getPurchaseName());
            });
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getIsPlan())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getIsPlan,oaPurchasePlanPagination.getIsPlan());
        }
        if(StringUtils.isNotEmpty(oaPurchasePlanPagination.getExecutionStatus())){
            oaPurchasePlanNum++;
            oaPurchasePlanQueryWrapper.lambda().eq(OaPurchasePlanEntity::getExecutionStatus,oaPurchasePlanPagination.getExecutionStatus());
        }
        if(AllIdList.size() > 0){
            oaPurchasePlanQueryWrapper.lambda().in(OaPurchasePlanEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(oaPurchasePlanPagination.getSidx())) {
            oaPurchasePlanQueryWrapper.lambda().orderByDesc(OaPurchasePlanEntity::getId);
        } else {
            // Sort handling is the same as in getList: the field's @TableField value gives the
            // column, and an unknown field name falls back to id descending.
            try {
                String sidx = oaPurchasePlanPagination.getSidx();
                OaPurchasePlanEntity oaPurchasePlanEntity = new OaPurchasePlanEntity();
                Field declaredField = oaPurchasePlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                oaPurchasePlanQueryWrapper = "asc".equals(oaPurchasePlanPagination.getSort().toLowerCase())?oaPurchasePlanQueryWrapper.orderByAsc(value):oaPurchasePlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                oaPurchasePlanQueryWrapper.lambda().orderByDesc(OaPurchasePlanEntity::getId);
            }
        }
        // The literal is on the left of equals, so a null dataType takes the unpaged path instead
        // of throwing.
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0 || total == 0 ) {
                Page<OaPurchasePlanEntity> page = new Page<>(oaPurchasePlanPagination.getCurrentPage(), oaPurchasePlanPagination.getPageSize());
                IPage<OaPurchasePlanEntity> userIPage = this.page(page, oaPurchasePlanQueryWrapper);
                return oaPurchasePlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OaPurchasePlanEntity> list = new ArrayList<>();
                return oaPurchasePlanPagination.setData(list, list.size());
            }
        }
        // Ignores currentPage and pageSize and applies the sort set above.
        return this.list(oaPurchasePlanQueryWrapper);
    }

    /**
     * Looks up one plan by primary key; returns null when no row has that id.
     */
    @Override
    public OaPurchasePlanEntity getInfo(String id) {
        QueryWrapper<OaPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaPurchasePlanEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Runs inside the dynamic-datasource transaction. Creator id and time are set on the form
     * before the JSON conversion so that they reach the entity through matching property names.
     */
    @Override
    @DSTransactional
    public void create(OaPurchasePlanCrForm oaPurchasePlanCrForm) {
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();
        oaPurchasePlanCrForm.setCreatorUserId(userInfo.getUserId());
        oaPurchasePlanCrForm.setCreatorTime(DateUtil.getNow());
        OaPurchasePlanEntity entity = JsonUtil.getJsonToBean(oaPurchasePlanCrForm, OaPurchasePlanEntity.class);
        // Set after the conversion, so the new UUID replaces any id the form carried.
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Updates only when a row with this id exists; an unknown id does nothing and raises no error.
     */
    @Override
    @DSTransactional
    public void update(String id, OaPurchasePlanUpForm oaPurchasePlanUpForm) {
        userProvider.get();
        OaPurchasePlanEntity entity = this.getInfo(id);
        if (entity != null) {
            // The row updated is the one the path id names.
            OaPurchasePlanEntity subentity = JsonUtil.getJsonToBean(oaPurchasePlanUpForm, OaPurchasePlanEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Deletes by the entity's id; a null entity is ignored.
     */
    @Override
    @DSTransactional
    public void delete(OaPurchasePlanEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Searches no-contract sales records. With both code and name given, the two like conditions
     * are ANDed: code "HT01" and name "pump" give contract_code like %HT01% and contract_name like
     * %pump%. With neither given and no customer ids, it returns a new empty list without
     * querying. getList passes null customer ids, so only the code/name branch or the empty result
     * apply there.
     */
    private List<SaleNoContractEntity> getNoContract(OaPurchasePlanPagination oaPurchasePlanPagination,List<String> customerIds){
        QueryWrapper<SaleNoContractEntity> contractEntityQueryWrapper = new QueryWrapper<>();
        if(StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractCode()) || StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractName())){
            if(StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractCode())){
                contractEntityQueryWrapper.lambda().like(SaleNoContractEntity::getContractCode,oaPurchasePlanPagination.getContractCode());
            }
            if(StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractName())){
                contractEntityQueryWrapper.lambda().like(SaleNoContractEntity::getContractName,oaPurchasePlanPagination.getContractName());
            }
        }else if(ObjectUtil.isNotEmpty(customerIds)){
            contractEntityQueryWrapper.lambda().in(SaleNoContractEntity::getCustomerId,customerIds);
            List<OaPurchasePlanEntity> o1 = this.list(new QueryWrapper<>());
            List<String> contractIds = o1.stream().map(OaPurchasePlanEntity::getContractId).distinct().collect(Collectors.toList());
            contractEntityQueryWrapper.lambda().in(SaleNoContractEntity::getId,contractIds);
        }else{
            return CollectionUtil.list(false);
        }
        return saleNoContractService.list(contractEntityQueryWrapper);
    }

    /**
     * 根据合同编号、合同名称或客户查询合同
     * @param oaPurchasePlanPagination
     * @param customerIds
     * @return
     */
    private List<RkContractEntity> getContract(OaPurchasePlanPagination oaPurchasePlanPagination,List<String> customerIds){
        // Works the same way as getNoContract but on the signed-contract table; getList calls both
        // with the same pagination and combines their ids.
        QueryWrapper<RkContractEntity> contractEntityQueryWrapper = new QueryWrapper<>();
        if(StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractCode()) || StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractName())){
            if(StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractCode())){
                contractEntityQueryWrapper.lambda().like(RkContractEntity::getContractCode,oaPurchasePlanPagination.getContractCode());
            }
            if(StrUtil.isNotEmpty(oaPurchasePlanPagination.getContractName())){
                contractEntityQueryWrapper.lambda().like(RkContractEntity::getContractName,oaPurchasePlanPagination.getContractName());
            }
        }else if(ObjectUtil.isNotEmpty(customerIds)){
            contractEntityQueryWrapper.lambda().in(RkContractEntity::getCustomerId,customerIds);
            List<OaPurchasePlanEntity> o1 = this.list(new QueryWrapper<>());
            List<String> contractIds = o1.stream().map(OaPurchasePlanEntity::getContractId).distinct().collect(Collectors.toList());
            contractEntityQueryWrapper.lambda().in(RkContractEntity::getId,contractIds);
        }else{
            return CollectionUtil.list(false);
        }
        return rkContractService.list(contractEntityQueryWrapper);
    }

    /**
     * 表头
     *
     * @param key
     * @return
     */
    private String getColumns(Integer key) {
        // Captions follow the import column order, 1 to 10. Any key outside that range returns
        // null. The map is rebuilt on every call.
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "名称");
        map.put(2, "型号");
        map.put(3, "计量单位");
        map.put(4, "数量");
        map.put(5, "单价(元)");
        map.put(6, "品牌");
        map.put(7, "物料档案编码");
        map.put(8, "合同编号");
        map.put(9, "已采购数量");
        map.put(10, "计划类型");
        return map.get(key);
    }

    /**
     * Turns the parsed Excel rows into a preview: a list of row maps keyed by entity field names,
     * and a list of column descriptors. Row keys are field names while column names are captions,
     * so the two are not matched by key.
     */
    @Override
    public Map<String, Object> importPreview(List<RkPurchasePlanExcelModel> pList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();
        // A null input yields both lists empty, but the map still holds both keys.
        if (pList != null) {
            for (int i = 0; i < pList.size(); i++) {
                Map<String, Object> dataRowMap = new HashMap<>();
                RkPurchasePlanExcelModel model = pList.get(i);
                dataRowMap.put("materialCode",model.getMaterialCode());// 物料编码
                dataRowMap.put("purchaseName",model.getPurchaseName());// 名称
                dataRowMap.put("purchaseModel",model.getPurchaseModel());// 型号
                dataRowMap.put("purchaseUnit",model.getPurchaseUnit());// 计量单位
                dataRowMap.put("purchaseCount",model.getPurchaseCount());// 数量
                dataRowMap.put("purchasePrice",model.getPurchasePrice());// 单价（元）
                dataRowMap.put("materialBrand",model.getMaterialBrand());// 品牌
                dataRowMap.put("contractCode",model.getContractCode());// 合同编号
                dataRowMap.put("actualCount",model.getActualCount());// 已采购数量
                dataRowMap.put("isPlan",model.getIsPlan());// 计划类型
                dataRow.add(dataRowMap);
            }
            // Builds one column descriptor per caption of getColumns (1 to 10), shaped like a .NET
            // DataColumn, as the DataType string shows. Every descriptor also holds the whole input
            // list under Table.
            for (int i = 1; i < 11; i++) {
                Map<String, Object> columnsMap = new HashMap<>();
                columnsMap.put("AllowDBNull", true);
                columnsMap.put("AutoIncrement", false);
                columnsMap.put("AutoIncrementSeed", 0);
                columnsMap.put("AutoIncrementStep", 1);
                columnsMap.put("Caption", getColumns(i));
                columnsMap.put("ColumnMapping", 1);
                columnsMap.put("ColumnName", getColumns(i));
                columnsMap.put("Container", null);
                columnsMap.put("DataType", "System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
                columnsMap.put("DateTimeMode", 3);
                columnsMap.put("DefaultValue", null);
                columnsMap.put("DesignMode", false);
                columnsMap.put("Expression", "");
                columnsMap.put("ExtendedProperties", "");
                columnsMap.put("MaxLength", -1);
                columnsMap.put("Namespace", "");
                // Every descriptor gets ordinal 0, whatever its caption.
                columnsMap.put("Ordinal", 0);
                columnsMap.put("Prefix", "");
                columnsMap.put("ReadOnly", false);
                columnsMap.put("Site", null);
                columnsMap.put("Table", pList);
                columnsMap.put("Unique", false);
                columns.add(columnsMap);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }

    /**
     * Checks the rows only and saves nothing. Each row's material code is trimmed and compared
     * exactly with the ERP codes; on a match, the ERP name, model, unit, brand, properties and
     * type overwrite the row's own values. A row with an empty code skips the lookup and counts as
     * a success. Example: three rows, one with an unknown code, give snum 2 and fnum 1. resultType
     * is then 1 and failResult holds only that one row.
     */
    @Override
    public RkPurchasePlanImportVO importData(List<RkPurchasePlanExcelModel> dataList) {
        // The code list is loaded once and every row scans it in full; if a code appears twice,
        // the first entry wins.
        List<ErpMaterialVo> codeList = crmErpMaterialService.getCodeAndIdList();
        int sum = 0;
        int num = 0;
        List<RkPurchasePlanExcelModel> errorList = CollectionUtil.list(false);
        List<RkPurchasePlanExcelModel> successResult = CollectionUtil.list(false);
        List<String> errorMsgList = CollectionUtil.list(false);
        for (RkPurchasePlanExcelModel model : dataList) {
            String code = StringUtils.trim(model.getMaterialCode());
            if(!ObjectUtil.isEmpty(code)){
                // 根据编码匹配物料正确与否
                List<ErpMaterialVo> matchCode = codeList.stream().filter(a -> a.getCode().equals(code)).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(matchCode)){
                    model.setErpMaterialId(matchCode.get(0).getId());
                    model.setMaterialProperties(matchCode.get(0).getPropertiesName());
                    model.setMaterialType(matchCode.get(0).getMaterialTypeName());
                    model.setMaterialBrand(matchCode.get(0).getBrand());
                    model.setPurchaseUnit(matchCode.get(0).getMatUnit());
                    model.setPurchaseName(matchCode.get(0).getFullName());
                    model.setPurchaseModel(matchCode.get(0).getModel());
                }else{
                    num++;
                    model.setErrMsg("物料编码不存在，请确认");
                    errorMsgList.add(model.getErrMsg());
                }
            }
            // The message list is handed to the row and then replaced by a new list, not cleared,
            // so each failed row keeps its own messages.
            if(CollectionUtil.isNotEmpty(errorMsgList)){
                model.setErrMsg(CollectionUtil.join(errorMsgList,";"));
                model.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(model);
            }else {
                successResult.add(model);
                sum++;
            }
        }
        RkPurchasePlanImportVO vo = new RkPurchasePlanImportVO();
        vo.setSnum(sum);
        vo.setFnum(num);
        // Only one of failResult and successResult is filled, chosen by whether any row failed.
        if(vo.getFnum() > 0){
            vo.setResultType(1);
            vo.setFailResult(errorList);
        }else{
            vo.setResultType(0);
            vo.setSuccessResult(successResult);
        }
        return vo;
    }

    /**
     * Checks every row and saves rows only when none failed. Saved entities are built from the
     * same models the checks changed, so they carry the ERP values, the plan-type dictionary code,
     * the contract id and the defaulted actual count. num counts failed rows; sum counts rows that
     * passed.
     */
    @Override
    public RkPurchasePlanImportVO importDataHistory(List<RkPurchasePlanExcelModel> dataList) {
        UserInfo userInfo = userProvider.get();
        List<ErpMaterialVo> codeList = crmErpMaterialService.getCodeAndIdList();
        // The plan-type dictionary is loaded once; each row's plan-type text is matched against
        // the entries' full names.
        List<DictionaryDataEntity> dictionaryDataEntities = dictionaryDataService.getDicList("692015224416511749");
        int sum = 0;
        int num = 0;
        List<RkPurchasePlanExcelModel> errorList = CollectionUtil.list(false);
        List<RkPurchasePlanExcelModel> successResult = CollectionUtil.list(false);
        List<String> errorMsgList = CollectionUtil.list(false);
        for (RkPurchasePlanExcelModel model : dataList) {
            String code = StringUtils.trim(model.getMaterialCode());
            if(!ObjectUtil.isEmpty(code)){
                // 根据编码匹配物料正确与否
                List<ErpMaterialVo> matchCode = codeList.stream().filter(a -> a.getCode().equals(code)).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(matchCode)){
                    model.setErpMaterialId(matchCode.get(0).getId());
                    model.setMaterialProperties(matchCode.get(0).getPropertiesName());
                    model.setMaterialType(matchCode.get(0).getMaterialTypeName());
                    model.setMaterialBrand(matchCode.get(0).getBrand());
                    model.setPurchaseUnit(matchCode.get(0).getMatUnit());
                    model.setPurchaseName(matchCode.get(0).getFullName());
                    model.setPurchaseModel(matchCode.get(0).getModel());
                }else{
                    model.setErrMsg("物料编码不存在，请确认");
                    errorMsgList.add(model.getErrMsg());
                }
            }
            // These checks run after the ERP fill, so a row with a known code passes them even
            // when its own cells were blank, as long as the ERP record has values.
            if(StrUtil.isEmpty(model.getPurchaseName())){
                model.setErrMsg("采购名称不能为空，请确认");
                errorMsgList.add(model.getErrMsg());
            }
            if(StrUtil.isEmpty(model.getPurchaseModel())){
                model.setErrMsg("物料型号不能为空，请确认");
                errorMsgList.add(model.getErrMsg());
            }
            if(StrUtil.isEmpty(model.getPurchaseUnit())){
                model.setErrMsg("计量单位不能为空，请确认");
                errorMsgList.add(model.getErrMsg());
            }
            // The three checks are chained, so each row reports at most one count error. Example:
            // "abc" fails the number check; "-3" passes that check, then parses to -3.0 and is
            // reported as negative.
            if(ObjectUtil.isEmpty(model.getPurchaseCount())){
                model.setErrMsg("数量不能为空");
                errorMsgList.add(model.getErrMsg());
            }else if(!NumberUtil.isNumber((model.getPurchaseCount()))){
                model.setErrMsg("数量请填写数字");
                errorMsgList.add(model.getErrMsg());
            }else if(NumberUtils.parseNumber(model.getPurchaseCount(),Double.class) < 0){
                model.setErrMsg("数量不能为负数");
                errorMsgList.add(model.getErrMsg());
            }
            // An empty already-purchased count is not an error; it defaults to "0". That later
            // makes the row's status unpurchase.
            if(ObjectUtil.isEmpty(model.getActualCount())){
                model.setActualCount("0");
            }else if(!NumberUtil.isNumber((model.getActualCount()))){
                model.setErrMsg("已采购数量请填写数字");
                errorMsgList.add(model.getErrMsg());
            }else if(NumberUtils.parseNumber(model.getActualCount(),Double.class) < 0){
                model.setErrMsg("已采购数量不能为负数");
                errorMsgList.add(model.getErrMsg());
            }
            if(ObjectUtil.isEmpty(model.getPurchasePrice())){
                model.setErrMsg("单价不能为空");
                errorMsgList.add(model.getErrMsg());
            }else if(!NumberUtil.isNumber((model.getPurchasePrice()))){
                model.setErrMsg("单价请填写数字");
                errorMsgList.add(model.getErrMsg());
            }else if(NumberUtils.parseNumber(model.getPurchasePrice(),Double.class) < 0){
                model.setErrMsg("单价不能为负数");
                errorMsgList.add(model.getErrMsg());
            }
            if(StrUtil.isEmpty(model.getIsPlan())){
                model.setErrMsg("计划类型不能为空，请确认");
                errorMsgList.add(model.getErrMsg());
            }else{
                List<DictionaryDataEntity> matchList = dictionaryDataEntities.stream().filter(a -> a.getFullName().equals(model.getIsPlan())).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(matchList)){
                    // The stored plan type is the dictionary code, not the display name from the
                    // sheet.
                    model.setIsPlan(matchList.get(0).getEnCode());
                }else{
                    model.setErrMsg("未匹配到计划类型，请确认");
                    errorMsgList.add(model.getErrMsg());
                }
            }
            if(StrUtil.isEmpty(model.getContractCode())){
                model.setErrMsg("合同编号不能为空，请确认");
                errorMsgList.add(model.getErrMsg());
            }else{
                // Contracts are looked up by code within the current user's organize id, and the
                // first match supplies the contract id.
                List<RkContractEntity> rkContractEntities = rkContractService.getListByCode(model.getContractCode(),userInfo.getOrganizeId());
                if(CollectionUtil.isNotEmpty(rkContractEntities)){
                    RkContractEntity contract = rkContractEntities.get(0);
                    model.setContractId(contract.getId());
                }else{
                    model.setErrMsg("未匹配到合同编号，请确认");
                    errorMsgList.add(model.getErrMsg());
                }
            }
            if(CollectionUtil.isNotEmpty(errorMsgList)){
                num++;
                model.setErrMsg(CollectionUtil.join(errorMsgList,";"));
                model.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(model);
            }else{
                successResult.add(model);
                sum++;
            }
        }
        // Saving happens only after the whole sheet has passed. Status from purchase and actual
        // counts: purchase 10 and actual 4 give purchaseing; 10 and 10 (or 12) give purchaseOver;
        // actual 0 gives unpurchase.
        if(num == 0){
            for (RkPurchasePlanExcelModel model : dataList) {
                OaPurchasePlanEntity oaPurchasePlanEntity = JsonUtil.getJsonToBean(model, OaPurchasePlanEntity.class);
                BigDecimal purchaseCount = new BigDecimal(oaPurchasePlanEntity.getPurchaseCount());
                BigDecimal acturalCount = new BigDecimal(oaPurchasePlanEntity.getActualCount());
                if (acturalCount.compareTo(BigDecimal.ZERO) > 0) {
                    if (purchaseCount.compareTo(acturalCount) <= 0) {
                        oaPurchasePlanEntity.setExecutionStatus("purchaseOver");
                    } else {
                        oaPurchasePlanEntity.setExecutionStatus("purchaseing");
                    }
                } else {
                    oaPurchasePlanEntity.setExecutionStatus("unpurchase");
                }
                // Applied count starts equal to the actual count, so the remaining quantity is
                // purchase minus actual.
                oaPurchasePlanEntity.setAppliedCount(acturalCount.toString());
                oaPurchasePlanEntity.setCreatorUserId(userInfo.getUserId());
                oaPurchasePlanEntity.setCreatorTime(new Date());
                // The plan belongs to the same organize id used for the contract lookup.
                oaPurchasePlanEntity.setCompanyId(userInfo.getOrganizeId());
                this.save(oaPurchasePlanEntity);
            }
        }
        RkPurchasePlanImportVO vo = new RkPurchasePlanImportVO();
        vo.setSnum(sum);
        vo.setFnum(num);
        if(vo.getFnum() > 0){
            vo.setResultType(1);
            vo.setFailResult(errorList);
        }else{
            vo.setResultType(0);
            vo.setSuccessResult(successResult);
        }
        return vo;
    }

    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, RkPurchasePlanExcelModel rkPurchasePlanExcelModel) {
        // If reflection throws, this empty map is kept and exportUtil writes a workbook with one
        // blank sheet.
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            // The model instance is used only to read its declared fields into the map passed on
            // as the report's columns.
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(rkPurchasePlanExcelModel, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // "错误报告" becomes the prefix of the file name.
        DownloadVO vo  = this.exportUtil(declaredFieldsInfo2,"错误报告", dataList);
        return vo;
    }

    /**
     * Writes the given rows to an xlsx file in the temporary directory and uploads it. It returns
     * a DownloadVO with the file name and URL, or an empty one if anything fails. Each map entry
     * becomes one column through easypoi's ExcelExportEntity(name, key): the map key is the header
     * text and the map value is the data key. Column order follows the map's iteration order.
     */
    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList) {
        // The rows are converted through JsonUtil into objects whose values easypoi then reads by
        // each column's key.
        List<Object> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));
        List<ExcelExportEntity> entitys = new ArrayList<>();
        for(String s : fileds.keySet()){
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s,fileds.get(s));
            entitys.add(excelExportEntity);
        }
        // No title row; the sheet is named "错误信息". XSSF produces the .xlsx format.
        ExportParams exportParams = new ExportParams( null,"错误信息");
        exportParams.setType(ExcelType.XSSF);
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // This workbook, with one blank sheet, is what gets written when there are no header
            // fields. Otherwise it is replaced by the exported one.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys,list);
                    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
                    // One style object is created once and shared by every column-0 cell.
                    CellStyle groundStyle = workbook.createCellStyle();
                    while (sheetIterator.hasNext()){
                        Sheet next = sheetIterator.next();
                        Iterator<Row> rowIterator = next.rowIterator();
                        while (rowIterator.hasNext()){
                            Row next1 = rowIterator.next();
                            Iterator<Cell> cellIterator = next1.cellIterator();
                            while(cellIterator.hasNext()){
                                Cell cell = cellIterator.next();
                                // 将第一个cell列加上颜色
                                String stringCellValue = cell.getStringCellValue();
                                stringCellValue.trim();
                                workbook.createFont();
                                // Only column 0 is filled red, in every row including the header.
                                if(cell.getColumnIndex() == 0){
                                    groundStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                                    groundStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
                                    cell.setCellStyle(groundStyle);
                                }
                            }
                        }
                    }
                } else {
                    workbook.createSheet("错误信息");
                }
                // Name pattern: explain + yyyyMMdd date + "_" + UUID + ".xlsx". The UUID keeps
                // files from the same day apart.
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file goes into the configured temporary directory and is then uploaded under
                // "temporary". The URL is built from user id, file name and "Temporary" joined by
                // "#".
                FileOutputStream output = new FileOutputStream(fileName);
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The nested finally blocks close the stream before the workbook, so both are
                    // closed even when writing fails.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the caller gets a DownloadVO whose name and URL are unset
            // when the error happens before they are assigned.
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }

    @Override
    public List<OaPurchasePlanEntity> getListByIds(List<String> ids) {
        QueryWrapper<OaPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OaPurchasePlanEntity::getId,ids );
        return this.list(queryWrapper);
    }

    @Override
    public List<OaPurchasePlanEntity> getByNoContractId(String noContractId) {
        QueryWrapper<OaPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OaPurchasePlanEntity::getNoContractId,noContractId );
        return this.list(queryWrapper);
    }

    /**
     * Lists one contract's plans that still have quantity to apply and are not purchaseOver, and
     * adds display data to each. Each row costs separate lookups for the contract, customer, agent
     * and user names. Example: purchase 10 and applied 3.5 give remainingCount 6.5. If the
     * contract is not found, the row keeps its raw fields with no status or remaining count
     * computed.
     */
    @Override
    public List<OaPurchasePlanListVO> getByContractId(String contractId) {
        QueryWrapper<OaPurchasePlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaPurchasePlanEntity::getContractId,contractId);
        queryWrapper.lambda().apply("ifnull(purchase_count,0) - ifnull(applied_count,0) > {0}",0) ;
        // SQL's <> never matches a null status, so rows with no execution status are left out too.
        queryWrapper.lambda().ne(OaPurchasePlanEntity::getExecutionStatus,"purchaseOver") ;
        List<OaPurchasePlanEntity> list = this.list(queryWrapper);
        List<OaPurchasePlanListVO> listVO = JsonUtil.getJsonToList(list, OaPurchasePlanListVO.class);
        for(OaPurchasePlanListVO vo : listVO){
            vo.setCompanyName(baseDataUtil.getDictName(vo.getCompanyId(),"companyName"));
            RkContractEntity contract = rkContractService.getInfo(vo.getContractId());
            if(ObjectUtil.isNotEmpty(contract)){
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setSaleName(baseDataUtil.userSelectValue(contract.getSalerId()));
                CrmCustomerEntity customer = crmCustomerService.getInfo(contract.getCustomerId());
                if(ObjectUtil.isNotEmpty(customer)){
                    vo.setCustomerName(customer.getName());
                }
                RkAgentEntity agent = rkAgentService.getInfo(contract.getAgentId());
                if(ObjectUtil.isNotEmpty(agent)){
                    vo.setAgentName(agent.getName());
                }
                // 设置执行状态
                if(StrUtil.isNotEmpty(vo.getPurchaseCount()) && StrUtil.isNotEmpty(vo.getActualCount()) ){
                    BigDecimal purchaseCount = new BigDecimal(StrUtil.isNotEmpty(vo.getPurchaseCount()) ? vo.getPurchaseCount() : "0");
                    BigDecimal acturalCount = new BigDecimal(StrUtil.isNotEmpty(vo.getActualCount()) ? vo.getActualCount() : "0");
                    if(acturalCount.compareTo(BigDecimal.ZERO) > 0){
                        if(purchaseCount.compareTo(acturalCount) <= 0 ){
                            vo.setExecutionStatus("purchaseOver");
                        }else{
                            vo.setExecutionStatus("purchaseing");
                        }
                    }else{
                        vo.setExecutionStatus("unpurchase");
                    }
                }
                // 设置剩余数量
                if(StrUtil.isNotEmpty(vo.getPurchaseCount())){
                    BigDecimal purchaseCount = new BigDecimal(StrUtil.isNotEmpty(vo.getPurchaseCount()) ? vo.getPurchaseCount() : "0");
                    BigDecimal appliedCount = new BigDecimal(StrUtil.isNotEmpty(vo.getAppliedCount()) ? vo.getAppliedCount() : "0");
                    vo.setRemainingCount(purchaseCount.subtract(appliedCount).toString());
                }
            }
        }
        return listVO;
    }

    /**
     * Adjusts applied_count for each listed plan. Type "add" adds the amount; any other value,
     * null included, subtracts it. Example: applied "3" and amount "2" give "5" with "add" and "1"
     * otherwise. A missing amount counts as 0. Each change is saved with its own updateById call.
     */
    @Override
    public void updateAppliedCount(List<OaPurchasePlanUpCountVO> planList,String type) {
        if(CollectionUtil.isNotEmpty(planList)){
            for(OaPurchasePlanUpCountVO v : planList){
                // A plan id with no row is skipped; because e is then null, the contract-plan copy
                // below is skipped as well.
                OaPurchasePlanEntity e = this.getInfo(v.getPlanId());
                if(ObjectUtil.isNotEmpty(e)){
                    BigDecimal appliedCount = new BigDecimal(StringUtils.isEmpty(e.getAppliedCount()) ? "0" : e.getAppliedCount());
                    BigDecimal thisApplyCount = new BigDecimal(ObjectUtil.isEmpty(v.getAmount()) ? "0" : v.getAmount());
                    BigDecimal resCount = BigDecimal.ZERO;
                    if(StringUtils.equals(type,"add")){
                        resCount = appliedCount.add(thisApplyCount);
                    }else{
                        resCount = appliedCount.subtract(thisApplyCount);
                    }
                    e.setAppliedCount(resCount.toString());
                    this.updateById(e);
                }
                // 合同采购计划数量变动
                OaContractPurchasePlanEntity c = oaContractPurchasePlanService.getById(v.getPlanId());
                if(ObjectUtil.isNotEmpty(c) && ObjectUtil.isNotEmpty(e)){
                    c.setAppliedCount(e.getAppliedCount());
                    oaContractPurchasePlanService.updateById(c);
                }
            }
        }
    }

    @Override
    public void deleteByNoContractId(String noContractId) {

    }
}

/*
 * Serves the contract asset ledger through three kinds of operation: paged, permission-filtered
 * queries over ledger rows; contract views that attach each contract's ledger rows and resolved
 * display names; and two Excel exports. List queries build one QueryWrapper in a fixed order, then
 * page through the base service: the data-permission condition comes first, then the enabled-mark
 * and search filters, then sorting. Contract views start from RkContractService and are enriched
 * through the dictionary, user, product category, customer and agent services. Both exports
 * replace the company id with the current user's organization and pull rows from custom mapper
 * queries. They define columns as ExcelExportEntity lists, write an XLSX to the temporary path,
 * upload it, and return its name and URL in a DownloadVO; the ledger export adds nine columns per
 * month in the chosen range.
 */
package com.zenrelix.contract.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractAssetsLedgerEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.mapper.RkcontractAssetsLedgerMapper;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerExportVO;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerInfoVO;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerPagination;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerPaginationExportModel;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkcontrActassetsLedgerService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 合同台账
 */
@Service
public class RkContractAssetsLedgerServiceImpl extends ServiceImpl<RkcontractAssetsLedgerMapper, RkContractAssetsLedgerEntity> implements RkcontrActassetsLedgerService {

    /**
     * Supplies the current user: getList and getTypeList check its administrator flag, and the
     * exports take its organization id as the company filter and its id for the download URL.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Same mapper type the base ServiceImpl uses, injected directly to reach the custom export
     * queries (asset, ledger, return, invoice, asset-invoice and acceptance-date lists), which all
     * take a RkContractAssetsLedgerPaginationExportModel.
     */
    @Autowired
    private RkcontractAssetsLedgerMapper rkcontractAssetsLedgerMapper;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private UserService userService;
    /**
     * Builds the filters in a set order and returns one page of ledger rows. The permission
     * wrapper must come first because it replaces the fresh wrapper, and every later filter is
     * added onto whatever wrapper is current. The result is whatever setData returns after
     * receiving the page records and total. An empty permission result instead returns a new empty
     * list without calling setData.
     */
    @Override
    public List<RkContractAssetsLedgerEntity> getList(RkContractAssetsLedgerPagination rkcontractassetsledgerPagination) {
        //当前操作用户
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<> ();
        int total = 0;
        //记录条件个数
        int rkcontractassetsledgerNum = 0;
        QueryWrapper<RkContractAssetsLedgerEntity> rkcontractassetsledgerQueryWrapper = new QueryWrapper<>();
        //查看权限
        boolean pcPermission = true;
        boolean appPermission = false;
        //判断是pc还是app，pc为true，app为false
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Only non-administrator requests whose jsbos-origin header is exactly pc get the
        // data-permission condition. Administrators and requests with any other header value skip
        // it and see every row the other filters allow.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkcontractassetsledgerObj = authorizeService.getCondition(new AuthorizeConditionModel(rkcontractassetsledgerQueryWrapper, rkcontractassetsledgerPagination.getMenuId(), "rk_contract_assets_ledger"));
            // An empty condition from the authorize service ends the call with an empty list
            // before any query runs.
            if (ObjectUtil.isEmpty(rkcontractassetsledgerObj)) {
                return new ArrayList<>();
            } else {
                // The returned object is cast back and used as the wrapper, so the filters below
                // are added onto the permission conditions rather than replacing them.
                rkcontractassetsledgerQueryWrapper = (QueryWrapper<RkContractAssetsLedgerEntity>) rkcontractassetsledgerObj;
                rkcontractassetsledgerNum++;
            }

        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkcontractassetsledgerObj = authorizeService.getCondition(new AuthorizeConditionModel(rkcontractassetsledgerQueryWrapper, rkcontractassetsledgerPagination.getMenuId(), "rk_contract_assets_ledger"));
            if (ObjectUtil.isEmpty(rkcontractassetsledgerObj)) {
                return new ArrayList<>();
            } else {
                rkcontractassetsledgerQueryWrapper = (QueryWrapper<RkContractAssetsLedgerEntity>) rkcontractassetsledgerObj;
                rkcontractassetsledgerNum++;
            }
        }
        // Only rows whose enabled mark is 0 are listed; getDetailInfo, the contract list view and
        // countByContractId use the same filter.
        rkcontractassetsledgerQueryWrapper.lambda().eq(RkContractAssetsLedgerEntity::getEnabledMark, 0);
        //单据日期
        if (ObjectUtil.isNotEmpty(rkcontractassetsledgerPagination.getExecDate())) {
            rkcontractassetsledgerNum++;
            // A non-empty date range must hold at least two elements: index 0 is the lower bound
            // and index 1 the upper, and SQL BETWEEN includes both ends.
            rkcontractassetsledgerQueryWrapper.lambda().between(RkContractAssetsLedgerEntity::getExecDate, rkcontractassetsledgerPagination.getExecDate().get(0), rkcontractassetsledgerPagination.getExecDate().get(1));
        }
        //创建人
        if (StringUtil.isNotEmpty(rkcontractassetsledgerPagination.getCreateUserId())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().eq(RkContractAssetsLedgerEntity::getCreatorUserId, rkcontractassetsledgerPagination.getCreateUserId());
        }
        //业务线
        if (StringUtil.isNotEmpty(rkcontractassetsledgerPagination.getCompanyId())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().eq(RkContractAssetsLedgerEntity::getCompanyId, rkcontractassetsledgerPagination.getCompanyId());
        }
        // Text filters use MyBatis-Plus like, which matches the value anywhere in the column as
        // %value%; company and creator use exact equality instead.
        if (StringUtil.isNotEmpty(rkcontractassetsledgerPagination.getYongYou())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().like(RkContractAssetsLedgerEntity::getYongYou, rkcontractassetsledgerPagination.getYongYou());
        }
        if (StringUtil.isNotEmpty(rkcontractassetsledgerPagination.getContractCode())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().like(RkContractAssetsLedgerEntity::getContractCode, rkcontractassetsledgerPagination.getContractCode());
        }
        if (StringUtil.isNotEmpty(rkcontractassetsledgerPagination.getContractName())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().like(RkContractAssetsLedgerEntity::getContractName, rkcontractassetsledgerPagination.getContractName());
        }
        if (StringUtil.isNotEmpty(rkcontractassetsledgerPagination.getAgentName())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().like(RkContractAssetsLedgerEntity::getAgentName, rkcontractassetsledgerPagination.getAgentName());
        }
        if (StringUtil.isNotEmpty(rkcontractassetsledgerPagination.getCustomerName())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().like(RkContractAssetsLedgerEntity::getCustomerName, rkcontractassetsledgerPagination.getCustomerName());
        }
        if (AllIdList.size() > 0) {
            rkcontractassetsledgerQueryWrapper.lambda().in(RkContractAssetsLedgerEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(rkcontractassetsledgerPagination.getSidx())) {
            rkcontractassetsledgerQueryWrapper.lambda().orderByDesc(RkContractAssetsLedgerEntity::getExecDate);
        } else {
            try {
                String sidx = rkcontractassetsledgerPagination.getSidx();
                RkContractAssetsLedgerEntity rkcontractassetsledgerEntity = new RkContractAssetsLedgerEntity();
                // sidx must be the Java field name of the entity, not a column name; the column
                // comes from the field's @TableField value. A name that is not a declared field is
                // only logged, and the query then falls back to the default order.
                Field declaredField = rkcontractassetsledgerEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // getDeclaredField sees only fields declared on the entity class itself, not
                // inherited ones. A field without @TableField is handled like a missing one, so
                // the exec-date fallback applies.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The column name is passed as a raw string to orderByAsc or orderByDesc, so the
                // annotation value must be the database column name.
                rkcontractassetsledgerQueryWrapper = "asc".equals(rkcontractassetsledgerPagination.getSort().toLowerCase()) ? rkcontractassetsledgerQueryWrapper.orderByAsc(value) : rkcontractassetsledgerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkcontractassetsledgerQueryWrapper.lambda().orderByDesc(RkContractAssetsLedgerEntity::getExecDate);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus page runs a count and a limited select using currentPage and pageSize,
            // and both the records and the total are handed to the pagination object.
            Page<RkContractAssetsLedgerEntity> page = new Page<>(rkcontractassetsledgerPagination.getCurrentPage(), rkcontractassetsledgerPagination.getPageSize());
            IPage<RkContractAssetsLedgerEntity> userIPage = this.page(page, rkcontractassetsledgerQueryWrapper);
            return rkcontractassetsledgerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractAssetsLedgerEntity> list = new ArrayList<>();
            return rkcontractassetsledgerPagination.setData(list, list.size());
        }
    }

    /**
     * Runs the same permission and sort steps as getList but filters only on the exec-date range:
     * there is no enabled-mark or text filter, so rows with any enabled mark are returned. A
     * dataType of 0 returns one page through setData. Any other value, including null, returns
     * every matching row unpaged without touching the pagination object.
     */
    @Override
    public List<RkContractAssetsLedgerEntity> getTypeList(RkContractAssetsLedgerPagination rkcontractassetsledgerPagination, String dataType) {
        //当前操作用户
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //记录条件个数
        int rkcontractassetsledgerNum = 0;
        QueryWrapper<RkContractAssetsLedgerEntity> rkcontractassetsledgerQueryWrapper = new QueryWrapper<>();
        //查看权限
        boolean pcPermission = true;
        boolean appPermission = false;
        //判断是pc还是app，pc为true，app为false
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkcontractassetsledgerObj = authorizeService.getCondition(new AuthorizeConditionModel(rkcontractassetsledgerQueryWrapper, rkcontractassetsledgerPagination.getMenuId(), "rk_contract_assets_ledger"));
            if (ObjectUtil.isEmpty(rkcontractassetsledgerObj)) {
                return new ArrayList<>();
            } else {
                rkcontractassetsledgerQueryWrapper = (QueryWrapper<RkContractAssetsLedgerEntity>) rkcontractassetsledgerObj;
                rkcontractassetsledgerNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkcontractassetsledgerObj = authorizeService.getCondition(new AuthorizeConditionModel(rkcontractassetsledgerQueryWrapper, rkcontractassetsledgerPagination.getMenuId(), "rk_contract_assets_ledger"));
            if (ObjectUtil.isEmpty(rkcontractassetsledgerObj)) {
                return new ArrayList<>();
            } else {
                rkcontractassetsledgerQueryWrapper = (QueryWrapper<RkContractAssetsLedgerEntity>) rkcontractassetsledgerObj;
                rkcontractassetsledgerNum++;
            }
        }
        //单据日期
        if (ObjectUtil.isNotEmpty(rkcontractassetsledgerPagination.getExecDate())) {
            rkcontractassetsledgerNum++;
            rkcontractassetsledgerQueryWrapper.lambda().between(RkContractAssetsLedgerEntity::getExecDate, rkcontractassetsledgerPagination.getExecDate().get(0), rkcontractassetsledgerPagination.getExecDate().get(1));
        }
        if (AllIdList.size() > 0) {
            rkcontractassetsledgerQueryWrapper.lambda().in(RkContractAssetsLedgerEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(rkcontractassetsledgerPagination.getSidx())) {
            rkcontractassetsledgerQueryWrapper.lambda().orderByDesc(RkContractAssetsLedgerEntity::getExecDate);
        } else {
            try {
                String sidx = rkcontractassetsledgerPagination.getSidx();
                RkContractAssetsLedgerEntity rkcontractassetsledgerEntity = new RkContractAssetsLedgerEntity();
                Field declaredField = rkcontractassetsledgerEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkcontractassetsledgerQueryWrapper = "asc".equals(rkcontractassetsledgerPagination.getSort().toLowerCase()) ? rkcontractassetsledgerQueryWrapper.orderByAsc(value) : rkcontractassetsledgerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkcontractassetsledgerQueryWrapper.lambda().orderByDesc(RkContractAssetsLedgerEntity::getExecDate);
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkContractAssetsLedgerEntity> page = new Page<>(rkcontractassetsledgerPagination.getCurrentPage(), rkcontractassetsledgerPagination.getPageSize());
                IPage<RkContractAssetsLedgerEntity> userIPage = this.page(page, rkcontractassetsledgerQueryWrapper);
                return rkcontractassetsledgerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractAssetsLedgerEntity> list = new ArrayList<>();
                return rkcontractassetsledgerPagination.setData(list, list.size());
            }
        } else {
            // Unpaged branch: list runs the whole query, so the result size is bounded only by the
            // permission and date filters.
            return this.list(rkcontractassetsledgerQueryWrapper);
        }
    }

    /**
     * Looks up a ledger row by primary key; getOne yields null when nothing matches.
     */
    @Override
    public RkContractAssetsLedgerEntity getInfo(String id) {
        QueryWrapper<RkContractAssetsLedgerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractAssetsLedgerEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractAssetsLedgerEntity entity) {
        this.save(entity);
    }

    /**
     * Forces the given id onto the entity before updateById, so an id carried inside the entity is
     * ignored; returns whether the update succeeded.
     */
    @Override
    public boolean update(String id, RkContractAssetsLedgerEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<RkContractListVO> getRkContractAssetsLedgerList(RkContractPagination rkContractPagination) {
        userProvider.get();
        // getAllToList must return a modifiable list because the draft entry is removed from it;
        // the remaining enable marks become the contract status filter, which keeps drafts out.
        List<ContractEnableMarkEnum> allToList = ContractEnableMarkEnum.getAllToList();
        allToList.remove(ContractEnableMarkEnum.ENABLE_DRAFT);
        List<String> collect = allToList.stream().map(ContractEnableMarkEnum::getEnableMark).collect(Collectors.toList());
        //草稿不查
        rkContractPagination.setEnableMark(collect);
        // 查找合同列表
        List<RkContractEntity> list = rkContractService.getList(rkContractPagination);
        List<RkContractListVO> listContractVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        //查询所有资产列表
        LambdaQueryWrapper<RkContractAssetsLedgerEntity> queryWrapperAss = new LambdaQueryWrapper<>();
        // Sorted by exec date, then contract id, both descending, so each contract's attached rows
        // keep the latest-first order.
        queryWrapperAss.orderByDesc(RkContractAssetsLedgerEntity::getExecDate,RkContractAssetsLedgerEntity::getContractId);
        queryWrapperAss.eq(RkContractAssetsLedgerEntity::getEnabledMark, 0);
        List<RkContractAssetsLedgerEntity> listAccets = this.list(queryWrapperAss);
        //资产返回list
        List<RkContractAssetsLedgerEntity> addAssetsList = null;
        RkAgentEntity agent = null;
        for (RkContractListVO vo : listContractVO) {
            // A fresh list per contract keeps rows from leaking between contracts. It is attached
            // only when non-empty, so a contract without ledger rows keeps the value the JSON
            // conversion gave it.
            addAssetsList = new ArrayList<>();
            //处理合同主账表信息
            for (RkContractAssetsLedgerEntity assetsLedgerVO : listAccets) {
                //将资产表和合同关系起来(合同id)
                if (!ObjectUtil.isNull(vo.getId()) && !ObjectUtil.isNull(assetsLedgerVO.getContractId()) && vo.getId().equals(assetsLedgerVO.getContractId())) {
                    addAssetsList.add(assetsLedgerVO);
                }
            }
            if (ObjectUtil.isNotEmpty(addAssetsList)) {
                vo.setAssetsLedgerList(addAssetsList);
            }
            //创建人
            vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            //合同类型
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            //收入类型
            vo.setIncomeTypeName(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            //行业类型
            vo.setIndustryTypeName(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
            //销售人员
            vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            //客户名称
            if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
                // Customer names come back comma-joined, and the first one becomes the single
                // customer name; for example, A,B gives A.
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }

            // For agent contracts (isAgent 1), the agent name comes from the agent record and
            // stays unset when the id is empty or no agent is found. Otherwise the agent name is
            // the full comma-joined customer list.
            if ("1".equals(vo.getIsAgent())) {
                if (StringUtils.isNotEmpty(vo.getAgentId())) {
                    agent = rkAgentService.getInfo(vo.getAgentId());
                    if (null != agent) {
                        //最终客户名称
                        vo.setAgentName(agent.getName());
                    }
                }
            } else {
                vo.setAgentName(vo.getCustomerNames());
            }
        }
        return listContractVO;
    }


    /**
     * 最终客户
     */
    RkContractListVO setCustomerAngerName(RkContractListVO contractVO,List<CrmCustomerEntity> custList,List<RkAgentEntity> agentList){
        for( CrmCustomerEntity cust : custList) {
            if (!ObjectUtil.isNull(contractVO.getCustomerId()) && contractVO.getCustomerId().equals(cust.getId())) {
                contractVO.setCustomerName(cust.getName());
                break;
            }
        }
        if (!ObjectUtil.isNull(contractVO.getAgentId())) {
            if (!contractVO.getCustomerId().equals(contractVO.getAgentId())) {
                for(RkAgentEntity agent : agentList){
                    if(!ObjectUtil.isNull(contractVO.getAgentId()) && contractVO.getAgentId().equals(agent.getId())){
                        contractVO.setAgentId(agent.getName());
                        break;
                    }
                }
            } else {
                contractVO.setAgentId(contractVO.getCustomerName());
            }
        } else {
            contractVO.setAgentId(contractVO.getCustomerName());
        }
        return contractVO;
    }


    @Override
    public RkContractListVO getDetailInfo(String contractId) {
        // 查找合同信息
        RkContractEntity contractEntity = rkContractService.getInfo(contractId);
        RkContractListVO vo = JsonUtil.getJsonToBean(contractEntity,RkContractListVO.class);
        //创建人
        vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        //合同类型
        vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
        //收入类型
        vo.setIncomeTypeName(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        //行业类型
        vo.setIndustryTypeName(baseDataUtil.getDictName(vo.getIndustryType(), "industryType"));
        //销售人员
        vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
        //客户名称
        if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
            vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
            vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
        }

        if ("1".equals(vo.getIsAgent())) {
            if (StringUtils.isNotEmpty(vo.getAgentId())) {
                RkAgentEntity agent = rkAgentService.getInfo(vo.getAgentId());
                if (null != agent) {
                    //最终客户名称
                    vo.setAgentName(agent.getName());
                }
            }
        } else {
            vo.setAgentName(vo.getCustomerNames());
        }

        //验收时间、是否有验收单
        LambdaQueryWrapper<RkContractProjectEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractProjectEntity::getContractId,contractId);
        List<RkContractProjectEntity> projectEntityList = rkContractProjectService.list(queryWrapper);
        // Only the first project row is read. An upload flag of 1 or 0 becomes yes or no text, and
        // any other value leaves the field unset.
        if(ObjectUtil.isNotEmpty(projectEntityList) && ObjectUtil.isNotEmpty(projectEntityList.get(0))){
            vo.setAcceptanceDate(projectEntityList.get(0).getAcceptanceTime());
            int isUpload = projectEntityList.get(0).getIsUploadAcceptFile();
            if(isUpload == 1){
                vo.setIsUploadAcceptFile("是");
            }else if(isUpload == 0){
                vo.setIsUploadAcceptFile("否");
            }
        }
        //查询所有资产列表
        LambdaQueryWrapper<RkContractAssetsLedgerEntity> queryWrapperAss = new LambdaQueryWrapper<>();
        queryWrapperAss.eq(RkContractAssetsLedgerEntity::getContractId,contractId);
        queryWrapperAss.eq(RkContractAssetsLedgerEntity::getEnabledMark, 0);
        queryWrapperAss.orderByDesc(RkContractAssetsLedgerEntity::getExecDate);
        List<RkContractAssetsLedgerEntity> listAccets = this.list(queryWrapperAss);
        // Here the export model carries only the contract id, so this method sets no date or
        // company bounds on the return and invoice queries.
        RkContractAssetsLedgerPaginationExportModel assetsModel = new RkContractAssetsLedgerPaginationExportModel();
        assetsModel.setContractId(vo.getId());
        List<RkContractAssetsLedgerExportVO> exportReturnAmount = rkcontractAssetsLedgerMapper.getContractReturnAmountList(assetsModel);
        List<RkContractAssetsLedgerExportVO> exportInvoiceAmount = rkcontractAssetsLedgerMapper.getContractInvoiceAmountList(assetsModel);
        for (RkContractAssetsLedgerEntity accets : listAccets) {
            if (ObjectUtil.isNotEmpty(accets.getExecDate())) {
                // The first seven characters of the formatted exec date form the month key
                // compared with each row's 年月 value; rows without an exec date keep their stored
                // amounts.
                String accDate = DateUtil.daFormat(accets.getExecDate()).substring(0, 7);
                for(RkContractAssetsLedgerExportVO returnAmount :exportReturnAmount){
                    // There is no break, so when several rows share a month the last one wins. The
                    // amounts are set on the in-memory entities only and are not saved here.
                    if(ObjectUtil.isNotEmpty(accets.getExecDate()) && accDate.equals(returnAmount.get年月())){
                        //年月相等
                        accets.setAmountCashed(returnAmount.get回款金额());
                    }
                }
                for(RkContractAssetsLedgerExportVO invoiceAmount :exportInvoiceAmount){
                    if(ObjectUtil.isNotEmpty(accets.getExecDate()) && accDate.equals(invoiceAmount.get年月())){
                        //年月相等
                        accets.setInvoiceAmount(invoiceAmount.get开票金额());
                    }
                }
            }
        }
        vo.setAssetsLedgerList(listAccets);
        return vo;
    }

    @Override
    public DownloadVO exportContractAssets(RkContractAssetsLedgerPaginationExportModel assetsModel) {
        // The caller's company id is always replaced by the current user's organization id, so
        // every mapper query below receives that organization.
        assetsModel.setCompanyId(userProvider.get().getOrganizeId());
        List<RkContractAssetsLedgerExportVO> exportList = rkcontractAssetsLedgerMapper.exportContractAssetsList(assetsModel);
        if(ObjectUtil.isNotEmpty(exportList)){
            for(int i = 0;i<exportList.size();i++){
                exportList.get(i).setNum((i + 1));
                String hardware = exportList.get(i).getHardwareRatio();
                String soft = exportList.get(i).getSoftwareRatio();
                String service = exportList.get(i).getServiceRatio();
                // getRatio merges the three ratios into one comma-separated text without repeats;
                // for example, 13, 13 and 6 give 13,6.
                exportList.get(i).setRatio(getRatio(hardware,soft,service));
                //合同类型和行业类型
                exportList.get(i).set行业类型(baseDataUtil.getDictName(exportList.get(i).getIndustry_type(), "industryType"));
                exportList.get(i).set合同类型(baseDataUtil.getDictName(exportList.get(i).getContract_type(), Constants.CONTRACT_TYPE_DICT_ID));
            }
        }
        List<RkContractAssetsLedgerExportVO> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(exportList, RkContractAssetsLedgerExportVO.class));
        // Each of the four date strings must be non-null and at least ten characters long, since
        // only their first ten characters go into the file title.
        String tableName = "合同资产表_签约" + assetsModel.getContractStartDate().substring(0,10) + "截至" + assetsModel.getContractEndDate().substring(0,10) + "金额" + assetsModel.getAssetsStartDate().substring(0,10) + "截至" + assetsModel.getAssetsEndDate().substring(0,10) + "_";
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each ExcelExportEntity pairs a header text with the key read from each row, and the add
        // order is the column order.
        entitys.add(new ExcelExportEntity("序号", "num"));
        entitys.add(new ExcelExportEntity("签约日期", "签约日期"));
        entitys.add(new ExcelExportEntity("大区", "大区"));
        entitys.add(new ExcelExportEntity("客户名称", "客户名称"));
        entitys.add(new ExcelExportEntity("最终客户", "最终客户"));
        entitys.add(new ExcelExportEntity("商务", "商务"));
        entitys.add(new ExcelExportEntity("合同金额(H)", "合同金额"));
        entitys.add(new ExcelExportEntity("用友U8编码", "用友U8编码"));
        entitys.add(new ExcelExportEntity("实收款", "实收款"));
        entitys.add(new ExcelExportEntity("免费维保期", "免费维保期"));
        entitys.add(new ExcelExportEntity("合同状态", "合同状态"));
        entitys.add(new ExcelExportEntity("质保金比例", "质保金比例"));
        entitys.add(new ExcelExportEntity("质保金金额(Z)", "质保金金额"));
        entitys.add(new ExcelExportEntity("是否有验收单", "是否有验收单"));
        entitys.add(new ExcelExportEntity("U8验收时间", "验收时间"));
        entitys.add(new ExcelExportEntity("回款合计(C)", "回款合计"));
        entitys.add(new ExcelExportEntity("开票合计(D)", "开票合计"));
        entitys.add(new ExcelExportEntity("发票-收款(D-C)", "发票减收款"));
        entitys.add(new ExcelExportEntity("总检查值(E)", "总检查值"));
        entitys.add(new ExcelExportEntity("合同金额-总检查值(H-E)", "合同金额减总检查值"));
        entitys.add(new ExcelExportEntity("收入(含税)-收款(E-C)", "收入含税减收款"));
        entitys.add(new ExcelExportEntity("合同资产(IF(AND(E-C)>0,Z>0),MIN((E-C)),Z),))", "合同资产"));
        entitys.add(new ExcelExportEntity("合同有效状态", "合同有效状态"));
        return exportDate(list, entitys, tableName);
    }

    @Override
    public DownloadVO exportContractLedger(RkContractAssetsLedgerPaginationExportModel assetsModel) throws ParseException {
        assetsModel.setCompanyId(userProvider.get().getOrganizeId());
        //合同资产表
        List<RkContractAssetsLedgerExportVO> exportList = rkcontractAssetsLedgerMapper.exportContractAssetsList(assetsModel);
        //合同台账
        List<RkContractAssetsLedgerExportVO> exportLedger = rkcontractAssetsLedgerMapper.getContractLedgerList(assetsModel);
        //回款
        List<RkContractAssetsLedgerExportVO> exportReturn = rkcontractAssetsLedgerMapper.getContractReturnAmountList(assetsModel);
        //开票
        List<RkContractAssetsLedgerExportVO> exportInvoice = rkcontractAssetsLedgerMapper.getContractInvoiceAmountList(assetsModel);
        //合同资产开票
        List<RkContractAssetsLedgerExportVO> assetsInvoice = rkcontractAssetsLedgerMapper.getContractAssetsInvoiceAmountList(assetsModel);
        List<Map> exList = new ArrayList<>();
        // Months are parsed from the leading yyyy-MM of each date, so the range covers whole
        // months inclusively; a start after the end yields no month columns.
        List<String> monthList = getMonthBetweenDate(assetsModel.getAssetsStartDate(), assetsModel.getAssetsEndDate());
        List<RkContractAssetsLedgerExportVO> acceptanceDateList = rkcontractAssetsLedgerMapper.getContractAcceptanceDate(assetsModel);
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Column keys are the yyyy-MM month plus a suffix, while headers use the yyyy年MM月 form
        // from getYearMonth; these keys must match the map keys built below.
        for(String yearMonth : monthList){
            ExcelExportEntity monthEntity = new ExcelExportEntity(getYearMonth(yearMonth) + "硬件收入", yearMonth + "硬件收入");
            monthEntity.setType(10);
            entitys.add(monthEntity);
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "软件收入", yearMonth + "软件收入"));
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "服务收入", yearMonth + "服务收入"));
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "硬件成本", yearMonth + "硬件成本"));
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "软件成本", yearMonth + "软件成本"));
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "直接费用", yearMonth + "直接费用"));
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "直接人工", yearMonth + "直接人工"));
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "回款金额", yearMonth + "回款金额"));
            entitys.add(new ExcelExportEntity(getYearMonth(yearMonth) + "开票金额", yearMonth + "开票金额"));
        }
        int i = 0;
        for(RkContractAssetsLedgerExportVO assets : exportList){
            assets.setNum((i + 1));
            i++;
            String hardware = assets.getHardwareRatio();
            String soft = assets.getSoftwareRatio();
            String service = assets.getServiceRatio();
            assets.setRatio(getRatio(hardware,soft,service));
            assets.set行业类型(baseDataUtil.getDictName(assets.getIndustry_type(), "industryType"));
            assets.set合同类型(baseDataUtil.getDictName(assets.getContract_type(), Constants.CONTRACT_TYPE_DICT_ID));
            // The acceptance time is cleared first and set only for contracts whose 收入合计 is above
            // zero; when several acceptance rows match the contract, the last one wins. get合同主键
            // must be non-null on every asset row.
            assets.set验收时间(null);
            for(RkContractAssetsLedgerExportVO acceptanceDate : acceptanceDateList){
                if(assets.get合同主键().equals(acceptanceDate.get合同主键()) && ObjectUtil.isNotEmpty(assets.get收入合计()) && assets.get收入合计().compareTo(BigDecimal.ZERO) >0){
                    assets.set验收时间(acceptanceDate.get验收时间());
                }
            }
            // The row becomes a map so month values can be added under dynamic keys. A 年月 value
            // must have the same yyyy-MM form as the generated months to land in a column, and
            // only months inside the range have columns.
            Map<String, Object> map = JsonUtil.entityToMap(assets);
            for(RkContractAssetsLedgerExportVO ledger : exportLedger){
                if(assets.get合同主键().equals(ledger.get合同主键())){
                    map.put(ledger.get年月() + "硬件收入", ledger.get硬件收入());
                    map.put(ledger.get年月() + "软件收入", ledger.get软件收入());
                    map.put(ledger.get年月() + "服务收入", ledger.get服务收入());
                    map.put(ledger.get年月() + "硬件成本", ledger.get硬件成本());
                    map.put(ledger.get年月() + "软件成本", ledger.get软件成本());
                    map.put(ledger.get年月() + "直接费用", ledger.get直接费用());
                    map.put(ledger.get年月() + "直接人工", ledger.get直接人工());
                }
            }
            for(RkContractAssetsLedgerExportVO ledger : exportReturn){
                if(assets.get合同主键().equals(ledger.get合同主键())){
                    map.put(ledger.get年月() + "回款金额", ledger.get回款金额());
                }
            }
            //合同资产开票金额
            for (RkContractAssetsLedgerExportVO assetsInvoiceVO : assetsInvoice) {
                if (assets.get合同主键().equals(assetsInvoiceVO.get合同主键())) {
                    map.put(assetsInvoiceVO.get年月() + "开票金额", assetsInvoiceVO.get开票金额());
                }
            }
            //开票金额
            for(RkContractAssetsLedgerExportVO ledger : exportInvoice){
                if(assets.get合同主键().equals(ledger.get合同主键())){
                    map.put(ledger.get年月() + "开票金额", ledger.get开票金额());
                }
            }
            exList.add(map);
        }
        // Month columns sit between the fixed leading and trailing columns; with three months,
        // that gives 27 + 27 + 15 = 69 columns.
        List<ExcelExportEntity> entityList = getExportEntityInfo(entitys);
        String tableName = "合同台账表_签约" + assetsModel.getContractStartDate().substring(0,10) + "截至" + assetsModel.getContractEndDate().substring(0,10) + "金额" + assetsModel.getAssetsStartDate().substring(0,10) + "截至" + assetsModel.getAssetsEndDate().substring(0,10) + "_";
        DownloadVO vo = DownloadVO.builder().build();
        ExportParams exportParams = new ExportParams(null, tableName);
        exportParams.setType(ExcelType.XSSF);
        try {
            // 获取当前用户
            UserInfo userInfo = userProvider.get();
            // The blank workbook stays only when there are no month columns; it is then written
            // with one empty sheet.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entityList, exList);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name joins the title, today's date as yyyyMMdd and a random id, so
                // repeated exports on the same day get distinct names.
                String name = tableName + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is written to the temporary path first and then uploaded under the
                    // temporary folder; the URL is built from user id, name and Temporary joined
                    // by #.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
                finally {
                    if(Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if(Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}" + e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    @Override
    public List<RkContractAssetsLedgerInfoVO> getRkContractAssetsLedgerInfoVO(RkContractAssetsLedgerPagination ledgerPagination) {
        //获取当前用户
        userProvider.get();
        List<RkContractAssetsLedgerEntity> list = this.getList(ledgerPagination);
        List<RkContractAssetsLedgerInfoVO> listLedgerInfo = JsonUtil.getJsonToList(list, RkContractAssetsLedgerInfoVO.class);
        if (ObjectUtil.isNotEmpty(listLedgerInfo)) {
            for (RkContractAssetsLedgerInfoVO vo : listLedgerInfo) {
                vo.setCreateUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            }
        }
        return listLedgerInfo;
    }


    /**
     * 更新合同资产字段
     */
    @Override
    public boolean updateContractassetsledgerCheckAmoutn(RkContractAssetsLedgerEntity subentity){
        //查询所有资产列表
        LambdaQueryWrapper<RkContractAssetsLedgerEntity> queryWrapperAss = new LambdaQueryWrapper<>();
        // Updates every enabled ledger row of subentity's contract with the values of subentity,
        // which must carry the contract id. The update count is not used, and true is returned
        // even when no row matched.
        queryWrapperAss.eq(RkContractAssetsLedgerEntity::getContractId,subentity.getContractId());
        queryWrapperAss.eq(RkContractAssetsLedgerEntity::getEnabledMark, 0);
        update(subentity,queryWrapperAss);
        return true;
    }




    /**
     * Writes the bean rows with the given columns to an XLSX in the temporary path, uploads it,
     * and returns its name and URL. When the column list is empty, the blank workbook gets a
     * single empty sheet instead.
     */
    DownloadVO exportDate(List<RkContractAssetsLedgerExportVO> list, List<ExcelExportEntity> entitys, String tableName){
        DownloadVO vo = DownloadVO.builder().build();
        ExportParams exportParams = new ExportParams(null, tableName);
        exportParams.setType(ExcelType.XSSF);
        try {
            // 获取当前用户
            UserInfo userInfo = userProvider.get();
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                String name = tableName + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
                finally {
                    if(Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                // Nested finally blocks close the stream first and the workbook second; if
                // exportExcel throws, the blank workbook created above is the one closed.
                if(Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}" + e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Wraps the monthly columns. The 27 fixed columns ending with the U8 acceptance time come
     * first, the given list is inserted as is, and 15 summary columns follow, so the total is 42
     * plus the size of the list.
     */
    List<ExcelExportEntity> getExportEntityInfo(List<ExcelExportEntity> entity){
        List<ExcelExportEntity> entitys = new ArrayList<>();
        entitys.add(new ExcelExportEntity("序号", "num"));
        entitys.add(new ExcelExportEntity("合同编码", "合同编码"));
        entitys.add(new ExcelExportEntity("用友U8编码", "用友U8编码"));
        entitys.add(new ExcelExportEntity("签约日期", "签约日期"));
        entitys.add(new ExcelExportEntity("收入类型", "收入类型"));
        entitys.add(new ExcelExportEntity("行业类型", "行业类型"));
        entitys.add(new ExcelExportEntity("公告行业", "公告行业"));
        entitys.add(new ExcelExportEntity("公告销售模式", "公告销售模式"));
        entitys.add(new ExcelExportEntity("经营报类别", "经营报类别"));
        entitys.add(new ExcelExportEntity("收入确认方式", "收入确认方式"));
        entitys.add(new ExcelExportEntity("合同类型", "合同类型"));
        entitys.add(new ExcelExportEntity("大区", "大区"));
        entitys.add(new ExcelExportEntity("客户名称", "客户名称"));
        entitys.add(new ExcelExportEntity("最终客户", "最终客户"));
        entitys.add(new ExcelExportEntity("商务", "商务"));
        entitys.add(new ExcelExportEntity("合同金额(H)", "合同金额"));
        entitys.add(new ExcelExportEntity("合同毛利率", "合同毛利率"));
        entitys.add(new ExcelExportEntity("实收款", "实收款"));
        entitys.add(new ExcelExportEntity("返回类别", "返回类别"));
        entitys.add(new ExcelExportEntity("免费维保期", "免费维保期"));
        entitys.add(new ExcelExportEntity("合同状态", "合同状态"));
        entitys.add(new ExcelExportEntity("付款方式", "付款方式"));
        entitys.add(new ExcelExportEntity("性质", "性质"));
        entitys.add(new ExcelExportEntity("质保金比例", "质保金比例"));
        entitys.add(new ExcelExportEntity("质保金金额(Z)", "质保金金额"));
        entitys.add(new ExcelExportEntity("是否有验收单", "是否有验收单"));
        entitys.add(new ExcelExportEntity("U8验收时间", "验收时间"));
        entitys.addAll(entity);
        entitys.add(new ExcelExportEntity("硬件收入小计(A1)", "硬件收入小计"));
        entitys.add(new ExcelExportEntity("软件收入小计(A2)", "软件收入小计"));
        entitys.add(new ExcelExportEntity("服务收入小计(A3)", "服务收入小计"));
        entitys.add(new ExcelExportEntity("收入合计(A1+A2+A3)", "收入合计"));
        entitys.add(new ExcelExportEntity("硬件成本小计(B1)", "硬件成本小计"));
        entitys.add(new ExcelExportEntity("软件成本小计(B2)", "软件成本小计"));
        entitys.add(new ExcelExportEntity("直接费用(B3)", "直接费用"));
        entitys.add(new ExcelExportEntity("直接人工(B4)", "直接人工"));
        entitys.add(new ExcelExportEntity("成本合计(B1+B2+B3+B4)", "成本合计"));
        entitys.add(new ExcelExportEntity("回款合计(C)", "回款合计"));
        entitys.add(new ExcelExportEntity("开票合计(D)", "开票合计"));
        entitys.add(new ExcelExportEntity("总检查值(E)", "总检查值"));
        entitys.add(new ExcelExportEntity("合同金额-总检查值(H-E)", "合同金额减总检查值"));
        // The 税率 header reads the ratio key, which exportContractLedger fills through setRatio
        // from getRatio.
        entitys.add(new ExcelExportEntity("税率", "ratio"));
        entitys.add(new ExcelExportEntity("合同有效状态", "合同有效状态"));
        return entitys;
    }

    /**
     * Turns a yyyy-MM key into the header form yyyy年MM月 by replacing every hyphen and appending 月;
     * the input is not checked.
     */
    String getYearMonth(String yearMonth){
        yearMonth = yearMonth.replace("-", "年");
        yearMonth = yearMonth + "月";
        return yearMonth;
    }

    /**
     * Joins the non-null values in hardware, software and service order with commas, skipping a
     * value already contained in the text built so far. The check is a substring test, so 3 is
     * skipped after 13, and an empty software or service value adds nothing.
     */
    String getRatio(String hardware,String soft,String service){
        String ratio ="";
        if(hardware!=null){
            ratio = ratio + hardware;
        }
        if(soft!=null&&!ratio.contains(soft)){
            if(ObjectUtil.isNotEmpty(ratio)){
                ratio = ratio + "," + soft;
            }else {
                ratio = ratio + soft;
            }

        }
        if(service!=null&&!ratio.contains(service)){
            if(ObjectUtil.isNotEmpty(ratio)){
                ratio = ratio + "," + service;
            }else {
                ratio = ratio + service;
            }
        }
        return ratio;
    }

    @Override
    public void delete(RkContractAssetsLedgerEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Lists every month from start to end inclusive as yyyy-MM text. DateFormat.parse reads only
     * the leading yyyy-MM and ignores the rest, so a day part is dropped and both bounds fall on
     * the first of their month. For example, a start in the middle of one month and an end two
     * months later give three entries. Throws ParseException when a string does not begin with a
     * parseable year and month.
     */
    public static List<String> getMonthBetweenDate(String startTime,String endTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        List<String> list = new ArrayList<>();
        Date startDate = sdf.parse(startTime);
        Date endDate = sdf.parse(endTime);

        Calendar calendar = Calendar.getInstance();
        // Calendar adds one month per step, and the loop ends once the date passes the end month;
        // an empty list is returned when the start is later than the end.
        while (startDate.getTime() <= endDate.getTime()){
            list.add(sdf.format(startDate));
            calendar.setTime(startDate);
            calendar.add(Calendar.MONTH,1);
            startDate = calendar.getTime();
        }
        return list;
    }

    @Override
    public long countByContractId(String contractId) {
        LambdaQueryWrapper<RkContractAssetsLedgerEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractAssetsLedgerEntity::getContractId, contractId)
                .eq(RkContractAssetsLedgerEntity::getEnabledMark, 0);
        return this.count(queryWrapper);
    }
}

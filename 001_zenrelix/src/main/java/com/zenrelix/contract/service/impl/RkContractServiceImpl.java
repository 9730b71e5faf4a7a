/*
 * Implements the contract service on top of the MyBatis-Plus base service: it builds QueryWrapper
 * filters to list, count and sum contract rows, and it writes contracts together with their
 * payment plans, tax rows, products, attachments and customer links. Most list and statistics
 * methods pass a RkContractPagination through appendWrapper, then optionally appendPermission and
 * appendSort. A null wrapper from either helper means no row can match, so the caller returns an
 * empty list, zero or default values without querying. Create and update paths fill derived fields
 * (signing object, names, regions, departments) and write child rows before the contract row
 * itself is saved or updated. Export paths turn results into maps, keep the captioned columns the
 * caller selected, and hand them to writeExcel, which writes an XLSX to the temporary path and
 * uploads it.
 */
package com.zenrelix.contract.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractChangeEntity;
import com.zenrelix.contract.entity.RkContractDelEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.mapper.RkContractMapper;
import com.zenrelix.contract.model.rkarchived.RkArachivedUpForm;
import com.zenrelix.contract.model.rkcontract.ContractImportReturnVO;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkcontract.RkCompanyContractStatisticsLedger;
import com.zenrelix.contract.model.rkcontract.RkContractCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.model.rkcontract.RkContractPaginationExportModel;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontract.RkContractQueryVO;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoicePagination;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractChangeService;
import com.zenrelix.contract.service.RkContractDelService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.SpecialTypeEnum;
import com.zenrelix.crm.entity.CrmCustomerCompanyRelationEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;
import com.zenrelix.crm.service.CrmCustomerCompanyRelationService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 合同信息
 */
@Slf4j
@Service
public class RkContractServiceImpl extends ServiceImpl<RkContractMapper, RkContractEntity> implements RkContractService {

    /**
     * Current-user source: its organize id is the company id for imports and for
     * getListByCompanyIdAndEnableMarkIn, its user id stamps creator, modifier, deleter and
     * archiver, and its administrator flag switches data permission off in appendPermission.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Applies menu-based data-permission conditions to a contract wrapper inside appendPermission.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Turns stored codes into display text: dictionary codes, user ids, region codes and
     * department values.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary file directory and the storage type used by writeExcel.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Matches imported salesperson names to users by real name in importData.
     */
    @Autowired
    private UserService userService;

    /**
     * Loads the dictionary lists for contract type, industry type, tax rate and payment type.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;

    /**
     * Runs the custom report SQL for the comprehensive and product-channel statistics; the other
     * queries go through the base service methods.
     */
    @Autowired
    private RkContractMapper rkContractMapper;

    @Autowired
    @Lazy
    private RkContractProductService contractProductService;

    /**
     * Payment plan rows; savePaymentList reads them back to work out which ids to delete.
     */
    @Autowired
    @Lazy
    private RkContractPaymentService contractPaymentService;

    /**
     * Tax rows; updateContract deletes and re-inserts the whole set.
     */
    @Autowired
    @Lazy
    private RkContractTaxService contractTaxService;

    /**
     * Attachment rows, replaced one file type at a time (contract files or double-signed files).
     */
    @Autowired
    @Lazy
    private RkAttachmentService attachmentService;

    /**
     * Return plans; appendWrapper takes the ids of overdue contracts from here.
     */
    @Autowired
    @Lazy
    private RkContractReturnPlanService contractReturnPlanService;

    /**
     * Holds one record per amount change made through updateContract.
     */
    @Autowired
    @Lazy
    private RkContractChangeService contractChangeService;

    /**
     * Archive table that receives a copy of a contract before deleteContract removes it.
     */
    @Autowired
    @Lazy
    private RkContractDelService contractDelService;

    /**
     * Agents: looked up by full name during import, by id for display names, and by creation date
     * for list filters.
     */
    @Autowired
    @Lazy
    private RkAgentService agentService;

    /**
     * Contract-to-customer link rows built from a contract's customerIds text, and the source of
     * the joined customer names.
     */
    @Autowired
    @Lazy
    private SaleContractCustomerService saleContractCustomerService;

    /**
     * CRM customers: found by full name during import, by id in appendNames, and by grade or
     * creation date in appendWrapper.
     */
    @Autowired
    @Lazy
    private CrmCustomerService crmCustomerService;

    /**
     * Customer-company relation rows, which toCustomerCompany creates when missing.
     */
    @Autowired
    @Lazy
    private CrmCustomerCompanyRelationService crmCustomerCompanyRelationService;

    /**
     * Returns one page of contracts under the list filters. setData stores the records and the
     * total on the pagination object and returns the list.
     */
    @Override
    public List<RkContractEntity> getList(RkContractPagination rkContractPagination) {
        QueryWrapper<RkContractEntity> queryWrapper = appendWrapper(rkContractPagination);
        // 前置条件查不到数据时直接返回空页
        if (ObjectUtil.isEmpty(queryWrapper)) {
            List<RkContractEntity> list = new ArrayList<>();
            return rkContractPagination.setData(list, list.size());
        }
        // 数据权限
        if (ObjectUtil.equals(rkContractPagination.getIsAuth(), 1)) {
            // Permission is applied only when isAuth is 1. A null result means the user may see no
            // contract, so an empty list comes back without running the query.
            queryWrapper = appendPermission(queryWrapper, rkContractPagination.getMenuId());
            if (ObjectUtil.isEmpty(queryWrapper)) {
                return new ArrayList<>();
            }
        }
        // Ordering is added last, after every filter and permission condition is on the wrapper.
        appendSort(queryWrapper, rkContractPagination);
        // MyBatis-Plus Page numbers pages from 1; this.page runs the query with the page's offset
        // and size and returns the records together with the total count.
        Page<RkContractEntity> page = new Page<>(rkContractPagination.getCurrentPage(), rkContractPagination.getPageSize());
        IPage<RkContractEntity> userIPage = this.page(page, queryWrapper);
        return rkContractPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Totals for the list screen. It uses the same filters and permission rule as getList and
     * returns the string "0" for every key when nothing can match.
     */
    @Override
    public Map<String, Object> countAmount(RkContractPagination rkContractPagination) {
        // The three defaults mean callers always find all keys. When the aggregate query runs, its
        // row replaces them through putAll.
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalContractAmount", "0");
        map.put("contractNum", "0");
        map.put("totalEffectiveAmount", "0");
        QueryWrapper<RkContractEntity> queryWrapper = appendWrapper(rkContractPagination);
        // Permission is attempted only when the filters produced a wrapper, because a null wrapper
        // already means an empty result.
        if (ObjectUtil.isNotEmpty(queryWrapper) && ObjectUtil.equals(rkContractPagination.getIsAuth(), 1)) {
            queryWrapper = appendPermission(queryWrapper, rkContractPagination.getMenuId());
        }
        if (ObjectUtil.isEmpty(queryWrapper)) {
            return map;
        }
        // select replaces the column list with a single aggregate row. IFNULL turns a SUM over
        // zero rows into 0, and the aliases become the map keys that overwrite the defaults.
        // Example: two matching contracts of 100 and 50 with valid amounts 80 and 50 give
        // totalContractAmount 150, totalEffectiveAmount 130 and contractNum 2.
        queryWrapper.select("IFNULL(sum(contract_amount),0) as totalContractAmount,IFNULL(sum(valid_contract_amount),0) as totalEffectiveAmount,count(id) as contractNum");
        Map<String, Object> result = this.getMap(queryWrapper);
        if (ObjectUtil.isNotEmpty(result)) {
            map.putAll(result);
        }
        return map;
    }

    @Override
    public Map<String, Object> countAmountByPlan(RkContractPagination pagination) {
        // 合同汇总金额，并返回筛选出的合同id（contractIdList），供回款、开票、逾期统计使用
        Map<String, Object> map = countAmount(pagination);
        // The wrapper is built again instead of reusing the one inside countAmount, because that
        // one had its column list replaced by the aggregate select. Rebuilding also repeats the
        // product, customer, agent and overdue lookups of appendWrapper.
        QueryWrapper<RkContractEntity> queryWrapper = appendWrapper(pagination);
        if (ObjectUtil.isNotEmpty(queryWrapper) && ObjectUtil.equals(pagination.getIsAuth(), 1)) {
            queryWrapper = appendPermission(queryWrapper, pagination.getMenuId());
        }
        List<String> contractIdList = new ArrayList<>();
        if (ObjectUtil.isNotEmpty(queryWrapper)) {
            // Only the ID column is fetched, because only getId is read from the rows.
            queryWrapper.select("ID");
            contractIdList = this.list(queryWrapper).stream().map(RkContractEntity::getId).collect(Collectors.toList());
        }
        // The key is present even when nothing matched; in that case its value is an empty list.
        map.put("contractIdList", contractIdList);
        return map;
    }

    /**
     * Same filters as getList but no data-permission step; dataType decides in typeList whether
     * the result is paged.
     */
    @Override
    public List<RkContractEntity> getTypeList(RkContractPagination rkContractPagination, String dataType) {
        QueryWrapper<RkContractEntity> queryWrapper = appendWrapper(rkContractPagination);
        if (ObjectUtil.isEmpty(queryWrapper)) {
            return new ArrayList<>();
        }
        return typeList(queryWrapper, rkContractPagination, dataType);
    }

    /**
     * Like getTypeList, and it also drops contracts of the no-contract special type.
     */
    @Override
    public List<RkContractEntity> getTypeListNoContract(RkContractPagination rkContractPagination, String dataType) {
        QueryWrapper<RkContractEntity> queryWrapper = appendWrapper(rkContractPagination);
        if (ObjectUtil.isEmpty(queryWrapper)) {
            return new ArrayList<>();
        }
        // 排除无合同立项
        queryWrapper.lambda().and(t -> t.ne(RkContractEntity::getSpecialType, SpecialTypeEnum.NO_CONTRACT.getSpecialType()).or().isNull(RkContractEntity::getSpecialType));
        return typeList(queryWrapper, rkContractPagination, dataType);
    }

    /**
     * dataType 为 "0" 时分页，否则返回全部
     */
    private List<RkContractEntity> typeList(QueryWrapper<RkContractEntity> queryWrapper, RkContractPagination pagination, String dataType) {
        appendSort(queryWrapper, pagination);
        // Example: dataType "0" returns one page and fills the pagination totals; "1" or any other
        // value returns every matching row and leaves the pagination object untouched.
        if ("0".equals(dataType)) {
            Page<RkContractEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<RkContractEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(queryWrapper);
    }

    /**
     * like matches the customer id anywhere inside the stored customerIds text, so a contract that
     * lists several customers is still found. A null or empty enableMarks list adds no status
     * filter. Newest contracts come first.
     */
    @Override
    public List<RkContractEntity> listSimpleByCustomerIdAndEnableMarkIn(String customerId, List<String> enableMarks) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractEntity::getCustomerIds, customerId);
        if (CollectionUtil.isNotEmpty(enableMarks)) {
            queryWrapper.lambda().in(RkContractEntity::getEnableMark, enableMarks);
        }
        queryWrapper.lambda().orderByDesc(RkContractEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Same shape as the customer lookup, but it searches the agentIds text, which also holds the
     * customer for direct contracts (see appendSignObject).
     */
    @Override
    public List<RkContractEntity> listSimpleByAgentIdAndEnableMarkIn(String agentId, List<String> enableMarks) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // 直签合同的签订对象即客户，保存在 agentIds 中
        queryWrapper.lambda().like(RkContractEntity::getAgentIds, agentId);
        if (CollectionUtil.isNotEmpty(enableMarks)) {
            queryWrapper.lambda().in(RkContractEntity::getEnableMark, enableMarks);
        }
        queryWrapper.lambda().orderByDesc(RkContractEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Both substring conditions must hold: the agent and the customer must each appear in their id
     * text.
     */
    @Override
    public List<RkContractEntity> listSimpleByAgentIdAndCustomerIdAndEnableMarkIn(String agentId, String customerId, List<String> enableMarks) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractEntity::getAgentIds, agentId);
        queryWrapper.lambda().like(RkContractEntity::getCustomerIds, customerId);
        if (CollectionUtil.isNotEmpty(enableMarks)) {
            queryWrapper.lambda().in(RkContractEntity::getEnableMark, enableMarks);
        }
        queryWrapper.lambda().orderByDesc(RkContractEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Pages the contracts of one company by exact company id. Name, code, status and customer
     * filters are optional, no permission is applied, and the newest contracts come first.
     */
    @Override
    public List<RkContractEntity> listByCompanyId(String companyId, RkContractPagination pagination) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getCompanyId, companyId);
        if (StrUtil.isNotEmpty(pagination.getContractName())) {
            queryWrapper.lambda().like(RkContractEntity::getContractName, pagination.getContractName());
        }
        if (StrUtil.isNotEmpty(pagination.getContractCode())) {
            queryWrapper.lambda().like(RkContractEntity::getContractCode, pagination.getContractCode());
        }
        if (CollectionUtil.isNotEmpty(pagination.getEnableMark())) {
            queryWrapper.lambda().in(RkContractEntity::getEnableMark, pagination.getEnableMark());
        }
        if (StrUtil.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().like(RkContractEntity::getCustomerIds, pagination.getCustomerId());
        }
        queryWrapper.lambda().orderByDesc(RkContractEntity::getCreatorTime);
        Page<RkContractEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<RkContractEntity> userIPage = this.page(page, queryWrapper);
        return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    @Override
    public RkContractEntity getInfo(String id) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getId, id);
        // getOne reads the single row whose primary key equals id, or null when there is none.
        return this.getOne(queryWrapper);
    }

    /**
     * Returns null when no contract has the code. When several match, the first row of an
     * unordered query is returned.
     */
    @Override
    public RkContractEntity getInfoByCode(String code, String companyId) {
        List<RkContractEntity> list = getListByCode(code, companyId);
        return CollectionUtil.isEmpty(list) ? null : list.get(0);
    }

    /**
     * Converts each import row to a map through JSON for the preview grid. The column list is sent
     * empty, so the columns are left to the caller.
     */
    @Override
    public Map<String, Object> importPreview(List<ContractImportVO> contractList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        for (ContractImportVO importVO : contractList) {
            dataRow.add(JsonUtil.getJsonToBean(importVO, Map.class));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", new ArrayList<>());
        return map;
    }

    /**
     * Checks every imported row, turns valid rows into executing contracts of the current user's
     * organization, saves them in one batch and reports the failed rows with their messages.
     */
    @Override
    public ContractImportReturnVO importData(List<ContractImportVO> contractList) {
        UserInfo userInfo = userProvider.get();
        // The organize id serves as the company id both for the uniqueness check and for the saved
        // rows.
        String companyId = userInfo.getOrganizeId();
        List<RkContractEntity> saveList = new ArrayList<>();
        List<ContractImportVO> errorList = new ArrayList<>();
        // Codes accepted earlier in this same file. If two rows share a code that is not yet in
        // the database, the first is accepted and the second fails as a duplicate.
        List<String> codeList = new ArrayList<>();
        // The dictionaries are loaded once, before the loop, rather than once for each row.
        List<DictionaryDataEntity> contractTypeList = dictionaryDataService.getDicList(Constants.CONTRACT_TYPE_DICT_ID);
        List<DictionaryDataEntity> industryTypeList = dictionaryDataService.getDicList(Constants.INDUSTRY_TYPE);
        List<DictionaryDataEntity> taxRateList = dictionaryDataService.getDicList(Constants.CONTRACT_TAX_RATE_DICT_ID);
        for (ContractImportVO importVO : contractList) {
            List<String> errMsgList = new ArrayList<>();
            RkContractEntity entity = new RkContractEntity();
            // The id is assigned before validation; a rejected row simply drops its entity.
            entity.setId(RandomUtil.uuId());
            entity.setCompanyId(companyId);
            entity.setContractName(importVO.getContractName());
            entity.setContractCode(importVO.getContractCode());
            if (StrUtil.isEmpty(importVO.getContractName())) {
                errMsgList.add("合同名称不能为空");
            }
            if (StrUtil.isEmpty(importVO.getContractCode())) {
                errMsgList.add("合同编号不能为空");
            } else if (codeList.contains(importVO.getContractCode()) || CollectionUtil.isNotEmpty(getListByCode(importVO.getContractCode(), companyId))) {
                errMsgList.add("合同编号已存在");
            }
            // NumberUtils.isParsable rejects null, empty text and values such as "1,000"; "12.5"
            // passes and is stored as the BigDecimal 12.5.
            if (!NumberUtils.isParsable(importVO.getContractAmount())) {
                errMsgList.add("合同总金额请填写数字");
            } else {
                entity.setContractAmount(new BigDecimal(importVO.getContractAmount()));
            }
            // 最终用户
            CrmCustomerEntity customer = StrUtil.isEmpty(importVO.getCustomerId()) ? null : crmCustomerService.getInfoByFullName(importVO.getCustomerId());
            // The customer column holds a full name, which is matched to a CRM customer.
            // customerId and customerIds both get the single matched id.
            if (ObjectUtil.isEmpty(customer)) {
                errMsgList.add("最终用户未匹配到");
            } else {
                entity.setCustomerId(customer.getId());
                entity.setCustomerIds(customer.getId());
                entity.setCustomerName(customer.getName());
            }
            // 合同对象：代理商或最终用户
            RkAgentEntity agent = StrUtil.isEmpty(importVO.getAgentId()) ? null : agentService.getInfoByFullNameAndCompanyId(importVO.getAgentId(), companyId);
            // A matching agent makes an agent contract (isAgent 1). Otherwise, if the
            // signing-object text equals the matched customer's name, the contract is direct
            // (isAgent 0) and the customer's id fills the agent fields, the same rule
            // appendSignObject uses.
            if (ObjectUtil.isNotEmpty(agent)) {
                entity.setIsAgent(1);
                entity.setAgentId(agent.getId());
                entity.setAgentIds(agent.getId());
                entity.setAgentName(agent.getName());
            } else if (ObjectUtil.isNotEmpty(customer) && StrUtil.equals(importVO.getAgentId(), customer.getName())) {
                entity.setIsAgent(0);
                entity.setAgentId(customer.getId());
                entity.setAgentIds(customer.getId());
            } else {
                errMsgList.add("合同对象未匹配到");
            }
            // dictEnCode maps the imported display name to its dictionary code; an empty or
            // unknown name yields null and records an error.
            entity.setContractType(dictEnCode(contractTypeList, importVO.getContractType()));
            if (StrUtil.isEmpty(entity.getContractType())) {
                errMsgList.add("合同类型未匹配到");
            }
            entity.setIndustryType(dictEnCode(industryTypeList, importVO.getIndustryType()));
            if (StrUtil.isEmpty(entity.getIndustryType())) {
                errMsgList.add("行业类型未匹配到");
            }
            // A "%" is appended when missing, so "13" and "13%" are both looked up as "13%". Empty
            // text is passed on unchanged, dictEnCode returns null, and the row gets a tax-rate
            // error.
            String taxRate = StrUtil.isEmpty(importVO.getContractTaxRate()) || importVO.getContractTaxRate().endsWith("%") ? importVO.getContractTaxRate() : importVO.getContractTaxRate() + "%";
            entity.setContractTaxRate(dictEnCode(taxRateList, taxRate));
            if (StrUtil.isEmpty(entity.getContractTaxRate())) {
                errMsgList.add("税率未匹配到");
            }
            // parseDate returns null for missing or badly formatted text, which counts as an error
            // for the signing date only; the later optional dates simply stay null.
            Date signDate = parseDate(importVO.getSignDate());
            if (ObjectUtil.isEmpty(signDate)) {
                errMsgList.add("签订日期不正确");
            }
            entity.setSignDate(signDate);
            UserEntity saler = StrUtil.isEmpty(importVO.getSalerId()) ? null : userService.getByRealName(importVO.getSalerId());
            if (ObjectUtil.isEmpty(saler)) {
                errMsgList.add("销售人员未匹配到");
            } else {
                entity.setSalerId(saler.getId());
                entity.setSalerName(saler.getRealName());
            }
            // Every check runs before this point, so the row's message lists all of its problems
            // joined with ";" and not only the first one.
            if (CollectionUtil.isNotEmpty(errMsgList)) {
                importVO.setErrMsg(CollectionUtil.join(errMsgList, ";"));
                importVO.setErrMsgList(errMsgList);
                errorList.add(importVO);
                continue;
            }
            // A code is remembered only once its row is accepted, so a rejected row does not block
            // a later row that has the same code.
            codeList.add(importVO.getContractCode());
            entity.setIncomeType(importVO.getIncomeType());
            // Only the exact text "是" gives 1; any other value, including empty, gives 0.
            // isArchived follows the same rule.
            entity.setIsSupplement("是".equals(importVO.getIsSupplement()) ? 1 : 0);
            entity.setSpecialType(importVO.getSpecialType());
            entity.setRegion(importVO.getRegion());
            // The warranty is parsed as a decimal and truncated: "12.9" becomes 12. Text that
            // cannot be parsed leaves the field null instead of rejecting the row.
            entity.setWarranty(NumberUtils.isParsable(importVO.getWarranty()) ? new BigDecimal(importVO.getWarranty()).intValue() : null);
            entity.setRetentionMoneyRatio(NumberUtils.isParsable(importVO.getRetentionMoneyRatio()) ? new BigDecimal(importVO.getRetentionMoneyRatio()) : null);
            entity.setAgreedAcceptanceDate(parseDate(importVO.getAgreedAcceptanceDate()));
            entity.setProfitAmount(importVO.getProfit());
            entity.setIsArchived("是".equals(importVO.getIsArchived()) ? 1 : 0);
            entity.setArchivedTime(parseDate(importVO.getArchivedTime()));
            entity.setArchivedLocation(importVO.getArchivedLocation());
            entity.setArchivedBoxNumber(importVO.getArchivedBoxNumber());
            // Imported contracts start in the executing state with both attachment flags at 0 and
            // a contract source of 2.
            entity.setEnableMark(ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark());
            entity.setIsHaveAttachment(0);
            entity.setDoubleSignedAttachment(0);
            entity.setContractSource(2);
            // Original salesperson, business amount and shall-mention amount get the same starting
            // values that createContract gives them.
            entity.setOriginalSalerId(entity.getSalerId());
            entity.setBusinessAmount(entity.getContractAmount());
            entity.setShallMentionAmount(entity.getContractAmount());
            entity.setCreatorUserId(userInfo.getUserId());
            entity.setCreatorTime(new Date());
            saveList.add(entity);
        }
        if (CollectionUtil.isNotEmpty(saveList)) {
            // The contracts are saved before their customer link rows are created.
            this.saveBatch(saveList);
            saveList.forEach(x -> saleContractCustomerService.insertListByCustomerIds(x.getId(), x.getCustomerIds()));
        }
        ContractImportReturnVO vo = new ContractImportReturnVO();
        vo.setSnum(saveList.size());
        vo.setFnum(errorList.size());
        // resultType is 1 whenever any row failed, even if other rows were saved; snum counts the
        // saved rows.
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(errorList);
            return vo;
        }
        vo.setResultType(0);
        return vo;
    }

    /**
     * 导入的日期文本，格式不对时为 null
     */
    private Date parseDate(String value) {
        try {
            // Any exception from the parser is turned into null, so callers test for null only.
            return DateUtil.stringToDate(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按字典名称取字典编码
     */
    private String dictEnCode(List<DictionaryDataEntity> dicList, String fullName) {
        // Returns the code of the first entry whose full name equals the given text exactly, or
        // null when the name or the list is empty or nothing matches.
        if (StrUtil.isEmpty(fullName) || CollectionUtil.isEmpty(dicList)) {
            return null;
        }
        return dicList.stream().filter(x -> fullName.equals(x.getFullName())).map(DictionaryDataEntity::getEnCode).findFirst().orElse(null);
    }

    @Override
    public DownloadVO exportExceptionData(List<Object> exportList, Object excludeColumns) {
        Map<String, String> fields = MapUtil.newHashMap();
        try {
            fields = ReflectionUtil.getDeclaredFieldsInfo2(excludeColumns, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            log.error("导出错误报告字段解析失败:{}", e.getMessage());
        }
        List<ExcelExportEntity> entitys = new ArrayList<>();
        for (String s : fields.keySet()) {
            entitys.add(new ExcelExportEntity(s, fields.get(s)));
        }
        // The rows are serialized to JSON and read back as maps so the exporter can look up each
        // value by its field key.
        List<Map<String, Object>> list = JsonUtil.getJsonToListMap(JsonUtil.getObjectToString(exportList));
        return writeExcel(entitys, list, "错误报告");
    }

    @Override
    public void toCustomerCompany(String crmId) {
        // 合同客户与归属公司建立客户公司关系（已有的跳过）
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // Contracts that lack a customer or a company are skipped, because a relation needs both
        // ids.
        queryWrapper.lambda().isNotNull(RkContractEntity::getCustomerId).isNotNull(RkContractEntity::getCompanyId);
        if (StrUtil.isNotEmpty(crmId)) {
            // The crmId filter is a substring match on customerIds, but the relation is built from
            // the primary customerId column.
            queryWrapper.lambda().like(RkContractEntity::getCustomerIds, crmId);
        }
        queryWrapper.lambda().select(RkContractEntity::getId, RkContractEntity::getCustomerId, RkContractEntity::getCompanyId);
        List<RkContractEntity> list = this.list(queryWrapper);
        Map<String, RkContractEntity> pairMap = new LinkedHashMap<>();
        // Keys of the form customerId#companyId collapse duplicate pairs. Three contracts with the
        // same customer and company cost one relation check; putIfAbsent keeps the first contract
        // seen.
        list.forEach(x -> pairMap.putIfAbsent(x.getCustomerId() + "#" + x.getCompanyId(), x));
        for (RkContractEntity contract : pairMap.values()) {
            QueryWrapper<CrmCustomerCompanyRelationEntity> relationWrapper = new QueryWrapper<>();
            relationWrapper.lambda().eq(CrmCustomerCompanyRelationEntity::getCustomerId, contract.getCustomerId())
                    .eq(CrmCustomerCompanyRelationEntity::getCompanyId, contract.getCompanyId());
            // One count query runs per pair, and a relation is created only when none exists, so
            // running this again adds nothing new.
            if (crmCustomerCompanyRelationService.count(relationWrapper) == 0) {
                CrmCustomerCompanyRelationEntity relation = new CrmCustomerCompanyRelationEntity();
                relation.setId(RandomUtil.uuId());
                relation.setCustomerId(contract.getCustomerId());
                relation.setCompanyId(contract.getCompanyId());
                crmCustomerCompanyRelationService.save(relation);
            }
        }
    }

    @Override
    public void delete(RkContractEntity entity) {
        // A null entity is ignored. Only the contract row is removed; its child rows stay.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void deleteContract(RkContractEntity contract) {
        // 删除前记录到合同删除记录表，并删除合同下的付款、产品、税率、附件、客户关联
        RkContractDelEntity delEntity = new RkContractDelEntity();
        // Copies every property with a matching name and type into the archive entity.
        BeanUtils.copyProperties(contract, delEntity);
        delEntity.setDeleteUserId(userProvider.get().getUserId());
        delEntity.setDeleteTime(new Date());
        delEntity.setDeleteMark(1);
        // The archive copy is saved first so the contract's data is recorded before its children
        // and the row itself are removed.
        contractDelService.save(delEntity);
        String id = contract.getId();
        contractPaymentService.deleteByContractId(id);
        contractProductService.deleteByContractId(id);
        contractTaxService.deleteByContractId(id);
        attachmentService.deleteByContractId(id);
        saleContractCustomerService.removeByContractId(id);
        // The contract row goes last, after its payment, product, tax, attachment and
        // customer-link rows.
        this.removeById(id);
    }

    @Override
    public void create(RkContractEntity rkContractEntity) {
        // A caller-supplied id is kept; only a blank id gets a new UUID.
        if (StrUtil.isEmpty(rkContractEntity.getId())) {
            rkContractEntity.setId(RandomUtil.uuId());
        }
        this.save(rkContractEntity);
    }

    @Override
    public boolean update(String id, RkContractEntity rkContractEntity) {
        rkContractEntity.setId(id);
        // The path id overrides any id inside the entity, so the update always targets that row.
        return this.updateById(rkContractEntity);
    }

    @Override
    public HashMap createContract(RkContractCrForm rkContractCrForm) throws DataException {
        HashMap map = new HashMap();
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();
        // The JSON round trip copies every form field whose name matches an entity field.
        RkContractEntity entity = JsonUtil.getJsonToBean(rkContractCrForm, RkContractEntity.class);
        entity.setId(mainId);
        if (CollectionUtil.isNotEmpty(rkContractCrForm.getDepartmentTree())) {
            // The department path is stored as JSON text; appendNames and the ledger export parse
            // it back.
            entity.setDepartmentTree(JsonUtil.getObjectToString(rkContractCrForm.getDepartmentTree()));
        }
        //校验合同编号唯一性
        if (StrUtil.isNotEmpty(entity.getContractCode()) && CollectionUtil.isNotEmpty(getListByCode(entity.getContractCode(), entity.getCompanyId()))) {
            // A duplicate code returns an "error" entry before anything is written.
            map.put("error", "合同编号已存在");
            return map;
        }
        if (StrUtil.isEmpty(entity.getEnableMark())) {
            // A contract submitted without a status starts as a draft.
            entity.setEnableMark(ContractEnableMarkEnum.ENABLE_DRAFT.getEnableMark());
        }
        // appendSignObject runs before appendNames, so customerIds and the agent fields are
        // settled before the names are looked up.
        appendSignObject(entity);
        appendNames(entity);
        //付款计划
        if (CollectionUtil.isNotEmpty(rkContractCrForm.getPaymentList())) {
            entity.setPaymentJson(JsonUtil.getObjectToString(rkContractCrForm.getPaymentList()));
            // Receivable amounts of the new payment rows come from this contract amount; a null
            // amount leaves them unset.
            savePaymentList(mainId, entity.getContractAmount(), rkContractCrForm.getPaymentList());
        }
        //税率
        if (CollectionUtil.isNotEmpty(rkContractCrForm.getTaxList())) {
            saveTaxList(mainId, rkContractCrForm.getTaxList());
        }
        //产品
        if (CollectionUtil.isNotEmpty(rkContractCrForm.getProductList())) {
            saveProductList(mainId, rkContractCrForm.getProductList());
        }
        //附件
        entity.setIsHaveAttachment(saveAttachmentList(mainId, rkContractCrForm.getAttachmentList(), AttachmentTypeEnum.CONTRACT_TYPE.getType()) ? 1 : 0);
        entity.setDoubleSignedAttachment(saveAttachmentList(mainId, rkContractCrForm.getDoubleSignedAttachmentList(), AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType()) ? 1 : 0);
        //关联客户
        if (StrUtil.isNotEmpty(entity.getCustomerIds())) {
            saleContractCustomerService.insertListByCustomerIds(mainId, entity.getCustomerIds());
        }
        // Business amount and shall-mention amount fall back to the contract amount when the form
        // leaves them empty.
        if (ObjectUtil.isEmpty(entity.getBusinessAmount())) {
            entity.setBusinessAmount(entity.getContractAmount());
        }
        if (ObjectUtil.isEmpty(entity.getShallMentionAmount())) {
            entity.setShallMentionAmount(entity.getContractAmount());
        }
        // The first salesperson is kept as the original salesperson.
        entity.setOriginalSalerId(entity.getSalerId());
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        this.save(entity);
        // Success is reported as flag 1 together with the new contract id.
        map.put("flag", 1);
        map.put("id", mainId);
        return map;
    }

    @Override
    public HashMap updateContract(String id, RkContractUpForm rkContractUpForm) throws DataException {
        HashMap map = new HashMap();
        // The stored row supplies the company for the code check and the amount before a change.
        RkContractEntity oldEntity = this.getInfo(id);
        if (oldEntity == null) {
            map.put("error", "合同不存在");
            return map;
        }
        UserInfo userInfo = userProvider.get();
        RkContractEntity entity = JsonUtil.getJsonToBean(rkContractUpForm, RkContractEntity.class);
        entity.setId(id);
        if (CollectionUtil.isNotEmpty(rkContractUpForm.getDepartmentTree())) {
            entity.setDepartmentTree(JsonUtil.getObjectToString(rkContractUpForm.getDepartmentTree()));
        }
        //校验合同编号唯一性
        if (StrUtil.isNotEmpty(entity.getContractCode())) {
            // When the form carries no company, the stored company scopes the code check.
            String companyId = StrUtil.isNotEmpty(entity.getCompanyId()) ? entity.getCompanyId() : oldEntity.getCompanyId();
            // The contract's own row is ignored, so keeping the same code is not a conflict.
            boolean exist = getListByCode(entity.getContractCode(), companyId).stream().anyMatch(x -> !StrUtil.equals(x.getId(), id));
            if (exist) {
                map.put("error", "合同编号已存在");
                return map;
            }
        }
        //金额变更记录
        if (Boolean.TRUE.equals(rkContractUpForm.getIsChangeAmout())) {
            RkContractChangeEntity change = new RkContractChangeEntity();
            change.setId(RandomUtil.uuId());
            change.setContractId(id);
            // The before amount is the stored value, the after amount is the submitted value, and
            // the change amount is taken from the form as sent, not computed from the two.
            change.setBeforeAmount(oldEntity.getContractAmount());
            change.setChangeAmount(MathUtils.toBigDecimal(rkContractUpForm.getChangeAmout()));
            change.setAfterAmount(entity.getContractAmount());
            change.setChangeReason(rkContractUpForm.getChangeReason());
            change.setCreatorUserId(userInfo.getUserId());
            change.setCreatorTime(new Date());
            change.setEnabledMark(1);
            contractChangeService.save(change);
            entity.setIsChange(1);
            entity.setChangeTime(new Date());
            entity.setChangeUser(userInfo.getUserId());
            entity.setChangeReason(rkContractUpForm.getChangeReason());
        }
        appendSignObject(entity);
        appendNames(entity);
        //付款计划
        if (rkContractUpForm.getPaymentList() != null) {
            entity.setPaymentJson(JsonUtil.getObjectToString(rkContractUpForm.getPaymentList()));
            // Receivable amounts use the submitted contract amount, or the stored amount when the
            // form omits it.
            BigDecimal amount = ObjectUtil.isNotEmpty(entity.getContractAmount()) ? entity.getContractAmount() : oldEntity.getContractAmount();
            savePaymentList(id, amount, rkContractUpForm.getPaymentList());
        }
        //税率
        if (rkContractUpForm.getTaxList() != null) {
            // Taxes and products are replaced wholesale: delete all, then insert the submitted
            // set. Tax rows get new ids on every save.
            contractTaxService.deleteByContractId(id);
            saveTaxList(id, rkContractUpForm.getTaxList());
        }
        //产品
        if (rkContractUpForm.getProductList() != null) {
            contractProductService.deleteByContractId(id);
            saveProductList(id, rkContractUpForm.getProductList());
        }
        //附件
        if (rkContractUpForm.getAttachmentList() != null) {
            // Only the attachments of the same file type are deleted, so contract files and
            // double-signed files can be replaced independently.
            attachmentService.deleteByContractId(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
            entity.setIsHaveAttachment(saveAttachmentList(id, rkContractUpForm.getAttachmentList(), AttachmentTypeEnum.CONTRACT_TYPE.getType()) ? 1 : 0);
        }
        if (rkContractUpForm.getDoubleSignedAttachmentList() != null) {
            attachmentService.deleteByContractId(id, AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType());
            entity.setDoubleSignedAttachment(saveAttachmentList(id, rkContractUpForm.getDoubleSignedAttachmentList(), AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType()) ? 1 : 0);
        }
        //关联客户
        if (StrUtil.isNotEmpty(entity.getCustomerIds())) {
            // Customer links are rebuilt only when customerIds is present; otherwise the old links
            // remain.
            saleContractCustomerService.removeByContractId(id);
            saleContractCustomerService.insertListByCustomerIds(id, entity.getCustomerIds());
        }
        entity.setLastModifyUserId(userInfo.getUserId());
        entity.setLastModifyTime(new Date());
        // The entity built from the form is the one written, with the path id and the stamps set
        // above.
        this.updateById(entity);
        map.put("flag", 1);
        return map;
    }

    @Override
    public HashMap createPayment(RkContractUpForm rkContractUpForm) {
        HashMap map = new HashMap();
        RkContractEntity entity = this.getInfo(rkContractUpForm.getId());
        if (entity == null) {
            map.put("error", "合同不存在");
            return map;
        }
        List<RkContractPaymentVO> paymentList = rkContractUpForm.getPaymentList() == null ? new ArrayList<>() : rkContractUpForm.getPaymentList();
        // Ids are cleared so every submitted row is inserted as a new payment and cannot overwrite
        // an existing one.
        paymentList.forEach(x -> x.setId(null));
        // Existing rows are carried over with their ids, so savePaymentList keeps them instead of
        // deleting them as absent.
        List<RkContractPaymentVO> saveList = new ArrayList<>(JsonUtil.getJsonToList(contractPaymentService.getListByContractId(entity.getId()), RkContractPaymentVO.class));
        saveList.addAll(paymentList);
        savePaymentList(entity.getId(), entity.getContractAmount(), saveList);
        // The rows are read back so paymentJson holds the full plan, including the ids just
        // generated.
        List<RkContractPaymentEntity> allList = contractPaymentService.getListByContractId(entity.getId());
        entity.setPaymentJson(JsonUtil.getObjectToString(allList));
        this.updateById(entity);
        map.put("flag", 1);
        return map;
    }

    @Override
    public HashMap updatePayment(RkContractUpForm rkContractUpForm) {
        HashMap map = new HashMap();
        RkContractEntity entity = this.getInfo(rkContractUpForm.getId());
        if (entity == null) {
            map.put("error", "合同不存在");
            return map;
        }
        // The submitted list replaces the whole plan: rows whose ids are missing are deleted, and
        // a null list is treated as empty, which deletes all rows.
        List<RkContractPaymentVO> paymentList = rkContractUpForm.getPaymentList() == null ? new ArrayList<>() : rkContractUpForm.getPaymentList();
        savePaymentList(entity.getId(), entity.getContractAmount(), paymentList);
        // paymentJson stores the submitted objects; ids generated for new rows in savePaymentList
        // are set on separate entity copies and do not appear here.
        entity.setPaymentJson(JsonUtil.getObjectToString(paymentList));
        this.updateById(entity);
        map.put("flag", 1);
        return map;
    }

    @Override
    public HashMap updateContractFile(String id, RkContractUpForm rkContractUpForm) {
        HashMap map = new HashMap();
        RkContractEntity entity = this.getInfo(id);
        if (entity == null) {
            map.put("error", "合同不存在");
            return map;
        }
        // Only attachments change here. A null list leaves that file type alone, and an empty list
        // removes its files and sets the flag to 0.
        if (rkContractUpForm.getAttachmentList() != null) {
            attachmentService.deleteByContractId(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
            entity.setIsHaveAttachment(saveAttachmentList(id, rkContractUpForm.getAttachmentList(), AttachmentTypeEnum.CONTRACT_TYPE.getType()) ? 1 : 0);
        }
        if (rkContractUpForm.getDoubleSignedAttachmentList() != null) {
            attachmentService.deleteByContractId(id, AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType());
            entity.setDoubleSignedAttachment(saveAttachmentList(id, rkContractUpForm.getDoubleSignedAttachmentList(), AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType()) ? 1 : 0);
        }
        entity.setLastModifyUserId(userProvider.get().getUserId());
        entity.setLastModifyTime(new Date());
        this.updateById(entity);
        map.put("flag", 1);
        return map;
    }

    @Override
    public List<RkContractEntity> getListBy(RkContractCollectionRecordPagination pagination) {
        // Every filter is optional, so an empty pagination lists all contracts. No permission and
        // no paging are applied.
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        if (StrUtil.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractEntity::getCompanyId, pagination.getCompanyId());
        }
        if (StrUtil.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().like(RkContractEntity::getCustomerIds, pagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(pagination.getIncomeType())) {
            queryWrapper.lambda().like(RkContractEntity::getIncomeType, pagination.getIncomeType());
        }
        if (StrUtil.isNotEmpty(pagination.getContractType())) {
            queryWrapper.lambda().eq(RkContractEntity::getContractType, pagination.getContractType());
        }
        if (StrUtil.isNotEmpty(pagination.getAgentId())) {
            queryWrapper.lambda().like(RkContractEntity::getAgentIds, pagination.getAgentId());
        }
        if (StrUtil.isNotEmpty(pagination.getContractCode())) {
            queryWrapper.lambda().like(RkContractEntity::getContractCode, pagination.getContractCode());
        }
        if (StrUtil.isNotEmpty(pagination.getContractName())) {
            queryWrapper.lambda().like(RkContractEntity::getContractName, pagination.getContractName());
        }
        if (StrUtil.isNotEmpty(pagination.getSalerId())) {
            queryWrapper.lambda().eq(RkContractEntity::getSalerId, pagination.getSalerId());
        }
        // A date range is applied only when both ends are given; between includes both ends.
        if (CollectionUtil.size(pagination.getSignDate()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getSignDate, pagination.getSignDate().get(0), pagination.getSignDate().get(1));
        }
        if (CollectionUtil.size(pagination.getArchivedDate()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getArchivedTime, pagination.getArchivedDate().get(0), pagination.getArchivedDate().get(1));
        }
        if (CollectionUtil.isNotEmpty(pagination.getSalerIds())) {
            // 按销售统计的是这些销售已签订的合同
            queryWrapper.lambda().in(RkContractEntity::getSalerId, pagination.getSalerIds()).isNotNull(RkContractEntity::getSignDate);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getInvoiceListBy(RkContractInvoicePagination pagination) {
        // Filters for invoice statistics; every condition is optional and the whole list is
        // returned.
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        if (StrUtil.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractEntity::getCompanyId, pagination.getCompanyId());
        }
        if (StrUtil.isNotEmpty(pagination.getAgentId())) {
            queryWrapper.lambda().like(RkContractEntity::getAgentIds, pagination.getAgentId());
        }
        if (StrUtil.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().like(RkContractEntity::getCustomerIds, pagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(pagination.getContractCode())) {
            queryWrapper.lambda().like(RkContractEntity::getContractCode, pagination.getContractCode());
        }
        if (StrUtil.isNotEmpty(pagination.getContractName())) {
            queryWrapper.lambda().like(RkContractEntity::getContractName, pagination.getContractName());
        }
        if (ObjectUtil.isNotEmpty(pagination.getSearchRegion())) {
            queryWrapper.lambda().in(RkContractEntity::getCustomerRegion, pagination.getSearchRegion());
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByAgentId(String agentId) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // Substring match, so the agent is found inside a multi-agent id text.
        queryWrapper.lambda().like(RkContractEntity::getAgentIds, agentId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByMasterId(String master_id) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getMasterId, master_id);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListNotHaveAttachmentAndArrivalExpectedReturnTime(Date date) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // Contracts whose expected return time has come by the given date.
        queryWrapper.lambda().le(RkContractEntity::getExpectedReturnTime, date);
        // A NULL attachment flag counts as having no attachment.
        queryWrapper.lambda().and(t -> t.eq(RkContractEntity::getIsHaveAttachment, 0).or().isNull(RkContractEntity::getIsHaveAttachment));
        // Voided contracts are left out; a SQL <> also drops rows whose status is NULL.
        queryWrapper.lambda().ne(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_VOIDED.getEnableMark());
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByEnableMark(String enableMark) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getEnableMark, enableMark);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByEnableMarkAndCompanyId(String enableMark, String companyId) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getEnableMark, enableMark).eq(RkContractEntity::getCompanyId, companyId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByCode(String code) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // Exact code across all companies; getListByCode(code, companyId) is the company-scoped
        // variant.
        queryWrapper.lambda().eq(RkContractEntity::getContractCode, code);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByCode(String code, String companyId) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getContractCode, code);
        // An empty companyId removes the company scope, so the check then covers all companies.
        if (StrUtil.isNotEmpty(companyId)) {
            queryWrapper.lambda().eq(RkContractEntity::getCompanyId, companyId);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByContractCodeLike(String code) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractEntity::getContractCode, code);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByName(String name) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getContractName, name);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByNameAndCompanyId(String name, String companyId) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getContractName, name);
        if (StrUtil.isNotEmpty(companyId)) {
            queryWrapper.lambda().eq(RkContractEntity::getCompanyId, companyId);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByCodeOrName(String code, String name) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // and(...) brackets the OR so that it could be combined safely with further conditions.
        queryWrapper.lambda().and(t -> t.eq(RkContractEntity::getContractCode, code).or().eq(RkContractEntity::getContractName, name));
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByCodeAndName(String code, String name) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getContractCode, code).eq(RkContractEntity::getContractName, name);
        return this.list(queryWrapper);
    }

    /**
     * 调用方（获取有合同的签订对象）第二个参数传的是客户id：草稿合同始终排除，传值时按客户筛选
     */
    @Override
    public List<RkContractEntity> getListByCompanyIdAndNotDraft(String companyId, String contractState) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getCompanyId, companyId);
        // The <> condition drops drafts, and it also drops rows with a NULL status.
        queryWrapper.lambda().ne(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_DRAFT.getEnableMark());
        if (StrUtil.isNotEmpty(contractState)) {
            queryWrapper.lambda().like(RkContractEntity::getCustomerIds, contractState);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByCompanyIdAndNotDraftNotHaveProject(String companyId) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getCompanyId, companyId);
        queryWrapper.lambda().ne(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_DRAFT.getEnableMark());
        // Contracts already referenced by the project table are excluded. The inner "is not null"
        // matters because a NOT IN list that contains a NULL matches no row.
        queryWrapper.lambda().notInSql(RkContractEntity::getId, "select CONTRACT_ID from rk_contract_project where CONTRACT_ID is not null");
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByCompanyIdAndEnableMarkIn(RkContractQueryVO query) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // The company comes from the current user, not from the query object.
        queryWrapper.lambda().eq(RkContractEntity::getCompanyId, userProvider.get().getOrganizeId());
        if (StrUtil.isNotEmpty(query.getAgentId())) {
            queryWrapper.lambda().like(RkContractEntity::getAgentIds, query.getAgentId());
        }
        if (CollectionUtil.isNotEmpty(query.getEnableMarkList())) {
            queryWrapper.lambda().in(RkContractEntity::getEnableMark, query.getEnableMarkList());
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListBySignDate(List<Date> dates) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // With fewer than two dates no condition is added, so every contract is returned.
        if (CollectionUtil.size(dates) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getSignDate, dates.get(0), dates.get(1));
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListBySignDateAndAgentId(List<Date> dates, String agentId) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        if (CollectionUtil.size(dates) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getSignDate, dates.get(0), dates.get(1));
        }
        if (StrUtil.isNotEmpty(agentId)) {
            queryWrapper.lambda().like(RkContractEntity::getAgentIds, agentId);
        }
        return this.list(queryWrapper);
    }

    @Override
    public long countByCustomerId(String customerId) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // Counts contracts whose customerIds text contains the id anywhere.
        queryWrapper.lambda().like(RkContractEntity::getCustomerIds, customerId);
        return this.count(queryWrapper);
    }

    /**
     * 调用方第二个参数传的是菜单id，按菜单数据权限统计
     */
    @Override
    public long countByCustomerId(String customerId, String companyId) {
        // Permission is applied to a fresh wrapper; a null result means nothing is visible, so the
        // count is 0 without a query.
        QueryWrapper<RkContractEntity> queryWrapper = appendPermission(new QueryWrapper<>(), companyId);
        if (ObjectUtil.isEmpty(queryWrapper)) {
            return 0;
        }
        queryWrapper.lambda().like(RkContractEntity::getCustomerIds, customerId);
        return this.count(queryWrapper);
    }

    @Override
    public long countBySaleDataSummary(SaleDataSummaryVo saleDataSummary) {
        // Counts the contracts that match the sales summary filters built in
        // saleDataSummaryWrapper.
        return this.count(saleDataSummaryWrapper(saleDataSummary));
    }

    @Override
    public Map<String, Object> sumAmountBySaleDataSummary(SaleDataSummaryVo saleDataSummary) {
        QueryWrapper<RkContractEntity> queryWrapper = saleDataSummaryWrapper(saleDataSummary);
        // Unlike countAmount there is no IFNULL here, so the sums may come back null when nothing
        // matches; an absent result map is replaced by an empty one.
        queryWrapper.select("sum(contract_amount) as totalContractAmount,sum(profit_amount) as totalProfit");
        Map<String, Object> map = this.getMap(queryWrapper);
        return map == null ? MapUtil.newHashMap() : map;
    }

    private QueryWrapper<RkContractEntity> saleDataSummaryWrapper(SaleDataSummaryVo saleDataSummary) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        // Voided contracts are left out of the sales summaries.
        queryWrapper.lambda().ne(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_VOIDED.getEnableMark());
        if (CollectionUtil.isNotEmpty(saleDataSummary.getUserIdList())) {
            queryWrapper.lambda().in(RkContractEntity::getSalerId, saleDataSummary.getUserIdList());
        }
        if (ObjectUtil.isNotEmpty(saleDataSummary.getStartDate())) {
            // Start and end bound the creation time, not the signing date; each end is optional.
            queryWrapper.lambda().ge(RkContractEntity::getCreatorTime, saleDataSummary.getStartDate());
        }
        if (ObjectUtil.isNotEmpty(saleDataSummary.getEndDate())) {
            queryWrapper.lambda().le(RkContractEntity::getCreatorTime, saleDataSummary.getEndDate());
        }
        return queryWrapper;
    }

    @Override
    public List getContractComprehensiveInfo(RkContractPaginationExportModel exportVo) {
        List list = rkContractMapper.getContractComprehensiveInfo(exportVo);
        // The mapper result is not paged here, so the total passed to setData is the number of
        // rows returned.
        return exportVo.setData(list, list.size());
    }

    @Override
    public List getProductChannelInfo(RkContractPaginationExportModel exportVo) {
        List list = rkContractMapper.getProductChannelInfo(exportVo);
        return exportVo.setData(list, list.size());
    }

    @Override
    public void voidedContract(String contractId, String agent, String tenantId) {
        // 调用方传入：合同id、作废原因、作废人
        RkContractEntity entity = this.getInfo(contractId);
        if (entity == null) {
            return;
        }
        // Voiding sets the voided status, reason, user and time, and resets isChangeNow to 0; a
        // missing contract is ignored.
        entity.setEnableMark(ContractEnableMarkEnum.ENABLE_VOIDED.getEnableMark());
        entity.setVoidedReason(agent);
        entity.setVoidedUser(tenantId);
        entity.setVoidedDate(new Date());
        entity.setIsChangeNow(0);
        this.updateById(entity);
    }

    @Override
    public DownloadVO exportData(RkContractPaginationExportModel exportModel) {
        List list = rkContractMapper.getContractComprehensiveInfo(exportModel);
        // Columns are those listed in selectKey that have a caption in the comprehensive caption
        // map.
        return exportSelected(list, exportModel.getSelectKey(), RkContractExportCaption.COMPREHENSIVE, "合同综合信息统计表");
    }

    @Override
    public DownloadVO exportProductChannelData(RkContractPaginationExportModel exportModel) {
        List list = rkContractMapper.getProductChannelInfo(exportModel);
        return exportSelected(list, exportModel.getSelectKey(), RkContractExportCaption.PRODUCT_CHANNEL, "产品渠道分析表");
    }

    @Override
    public List<RkCompanyContractStatisticsLedger> getCompanyContractStatisticsLedger(RkContractPagination pagination, String type) {
        // Type "0" goes through getList, which is paged and applies permission when isAuth is 1.
        // Any other type goes to getTypeList, where typeList pages only for "0", so these calls
        // return every matching row without permission.
        List<RkContractEntity> list = "0".equals(type) ? getList(pagination) : getTypeList(pagination, type);
        List<RkCompanyContractStatisticsLedger> result = new ArrayList<>();
        for (RkContractEntity contract : list) {
            RkCompanyContractStatisticsLedger ledger = new RkCompanyContractStatisticsLedger();
            BeanUtils.copyProperties(contract, ledger);
            // toPlainString avoids exponent notation: an amount of 1E+3 is written as "1000".
            ledger.setContractAmount(ObjectUtil.isEmpty(contract.getContractAmount()) ? null : contract.getContractAmount().toPlainString());
            ledger.setIsArchived(ObjectUtil.isEmpty(contract.getIsArchived()) ? null : String.valueOf(contract.getIsArchived()));
            // The department path is parsed only when it looks like a JSON array; other text is
            // not parsed here.
            if (StrUtil.isNotEmpty(contract.getDepartmentTree()) && contract.getDepartmentTree().startsWith("[")) {
                ledger.setDepartmentTree(JsonUtil.getJsonToList(contract.getDepartmentTree(), String.class));
            }
            if (StrUtil.isNotEmpty(contract.getCustomerIds())) {
                // Customer names come from the link table, which can join several customers.
                ledger.setCustomerName(saleContractCustomerService.getCustomerNamesByContractId(contract.getId()));
            }
            // Agent contracts show the agent's name. Any other contract shows the customer names,
            // because for a direct contract the customer is the signing object.
            if (ObjectUtil.equals(contract.getIsAgent(), 1) && StrUtil.isNotEmpty(contract.getAgentId())) {
                RkAgentEntity agent = agentService.getInfo(contract.getAgentId());
                if (agent != null) {
                    ledger.setAgentName(agent.getName());
                }
            } else {
                ledger.setAgentName(ledger.getCustomerName());
            }
            // Tax rows are loaded per contract, so a large ledger issues several queries for each
            // contract.
            ledger.setTaxList(JsonUtil.getJsonToList(contractTaxService.listByContractId(contract.getId()), RkContractTaxInfoVO.class));
            result.add(ledger);
        }
        return result;
    }

    @Override
    public DownloadVO exportCompanyContract(RkContractPaginationExportModel exportModel) {
        RkContractPagination pagination = JsonUtil.getJsonToBean(exportModel, RkContractPagination.class);
        // An empty dataType becomes "1", which exports every matching row instead of one page.
        String dataType = StrUtil.isEmpty(exportModel.getDataType()) ? "1" : exportModel.getDataType();
        List<RkCompanyContractStatisticsLedger> list = getCompanyContractStatisticsLedger(pagination, dataType);
        // Codes are replaced with display names before export: dictionary codes, the salesperson
        // id, and isArchived "1" as "是", everything else as "否".
        list.forEach(x -> {
            x.setContractType(baseDataUtil.getDictName(x.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            x.setEnableMark(baseDataUtil.getDictName(x.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            x.setContractTaxRate(baseDataUtil.getDictName(x.getContractTaxRate(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            x.setSalerId(baseDataUtil.userSelectValueNoAccount(x.getSalerId()));
            x.setIsArchived(StrUtil.equals(x.getIsArchived(), "1") ? "是" : "否");
        });
        return exportSelected(list, exportModel.getSelectKey(), RkContractExportCaption.COMPANY_LEDGER, "各公司合同统计台账表");
    }

    @Override
    public List<RkContractListVO> getContractsForWriteOff(RkContractPagination pagination) {
        // Uses the paged, permission-aware list, so only the current page is converted.
        List<RkContractEntity> list = getList(pagination);
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        for (RkContractListVO vo : listVO) {
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            vo.setEnableMarkDesc(baseDataUtil.getDictName(vo.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            // The amount not yet returned is computed from the contract amount and the returned
            // amount.
            vo.setNotReturnAmount(MathUtils.substract(vo.getContractAmount(), vo.getReturnAmount()));
            if (StrUtil.isNotEmpty(vo.getCustomerIds())) {
                vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
                // The first name of the comma-joined list becomes the single display name.
                vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            }
            // Agent contracts show the agent's name; the others show the joined customer names.
            if ("1".equals(vo.getIsAgent()) && StrUtil.isNotEmpty(vo.getAgentId())) {
                RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                if (agent != null) {
                    vo.setAgentName(agent.getName());
                }
            } else {
                vo.setAgentName(vo.getCustomerNames());
            }
        }
        return listVO;
    }

    @Override
    public List<RkContractEntity> getAfterSalesDaily() {
        // 执行中的合同需要日常售后跟进
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark());
        queryWrapper.lambda().isNotNull(RkContractEntity::getCompanyId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> connectContactResource(CrmDepartConnectEntity entity) {
        // Both the contract ids and the new salesperson are required; otherwise nothing changes.
        if (StrUtil.isBlank(entity.getObjectId()) || StrUtil.isBlank(entity.getConnectUser())) {
            return new ArrayList<>();
        }
        // objectId is a comma-separated list of contract ids.
        List<String> idsList = StrUtil.split(entity.getObjectId(), ',');
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkContractEntity::getId, idsList);
        List<RkContractEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isEmpty(list)) {
            return list;
        }
        // The display name is looked up once and reused for every contract.
        String salerName = baseDataUtil.userSelectValueNoAccount(entity.getConnectUser());
        list.forEach(x -> {
            x.setSalerId(entity.getConnectUser());
            x.setSalerName(salerName);
            x.setConnectType(entity.getConnectType());
            // The hand-over history is JSON text on each contract; the new record is appended and
            // the whole list is written back.
            List<CrmDepartConnectEntity> records = StrUtil.isBlank(x.getConnectRecords()) ? new ArrayList<>() : JsonUtil.getJsonToList(x.getConnectRecords(), CrmDepartConnectEntity.class);
            records.add(entity);
            x.setConnectRecords(JSON.toJSONString(records));
        });
        // All changed contracts are updated together in one batch.
        this.updateBatchById(list);
        return list;
    }

    @Override
    public boolean checkContractIsExist(RkContractEntity crContractEntity) {
        // 同编号，或同名称、同客户、同金额的未作废合同视为已存在（不含自身）
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_VOIDED.getEnableMark());
        // When checking an existing contract, its own row is excluded so it does not match itself.
        if (StrUtil.isNotEmpty(crContractEntity.getId())) {
            queryWrapper.lambda().ne(RkContractEntity::getId, crContractEntity.getId());
        }
        if (StrUtil.isNotEmpty(crContractEntity.getContractCode())) {
            // With a code, a contract matches on the same code or on the same content. Without a
            // code, only the content comparison is used.
            queryWrapper.lambda().and(t -> t.eq(RkContractEntity::getContractCode, crContractEntity.getContractCode())
                    .or(s -> sameContent(s, crContractEntity)));
        } else {
            queryWrapper.lambda().and(s -> sameContent(s, crContractEntity));
        }
        return this.count(queryWrapper) > 0;
    }

    private void sameContent(com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper<RkContractEntity> wrapper, RkContractEntity entity) {
        // Name, customer and amount must all be equal; customerIds is compared when present,
        // otherwise the single customerId.
        wrapper.eq(RkContractEntity::getContractName, entity.getContractName());
        if (StrUtil.isNotEmpty(entity.getCustomerIds())) {
            wrapper.eq(RkContractEntity::getCustomerIds, entity.getCustomerIds());
        } else {
            wrapper.eq(RkContractEntity::getCustomerId, entity.getCustomerId());
        }
        wrapper.eq(RkContractEntity::getContractAmount, entity.getContractAmount());
    }

    @Override
    public void contractArachived(RkArachivedUpForm rkArachivedUpForm) {
        // Archiving marks the contract as archived and copies the archive details; a missing
        // contract is ignored.
        RkContractEntity entity = this.getInfo(rkArachivedUpForm.getContractId());
        if (entity == null) {
            return;
        }
        entity.setIsArchived(1);
        entity.setArchivedLocation(rkArachivedUpForm.getArchivedLocation());
        entity.setArchivedbatch(rkArachivedUpForm.getArchivedBatch());
        entity.setArchivedvolume(rkArachivedUpForm.getArchivedVolume());
        entity.setArchivedBoxNumber(rkArachivedUpForm.getArchivedBoxNumber());
        entity.setFileClassification(rkArachivedUpForm.getFileClassification());
        entity.setArchivedRemark(rkArachivedUpForm.getArchivedRemark());
        // The archiving user and time default to the current user and now.
        entity.setArchivedBy(StrUtil.isNotEmpty(rkArachivedUpForm.getArchivedBy()) ? rkArachivedUpForm.getArchivedBy() : userProvider.get().getUserId());
        entity.setArchivedTime(ObjectUtil.isNotEmpty(rkArachivedUpForm.getArchivedTime()) ? rkArachivedUpForm.getArchivedTime() : new Date());
        // The signing and receipt dates are overwritten only when the form supplies them.
        if (ObjectUtil.isNotEmpty(rkArachivedUpForm.getSignDate())) {
            entity.setSignDate(rkArachivedUpForm.getSignDate());
        }
        if (ObjectUtil.isNotEmpty(rkArachivedUpForm.getSignReceivedDate())) {
            entity.setSignReceivedDate(rkArachivedUpForm.getSignReceivedDate());
        }
        // Double-signed files are replaced only when the list is sent; their flag follows the
        // saved count.
        if (rkArachivedUpForm.getDoubleSignedAttachmentList() != null) {
            attachmentService.deleteByContractId(entity.getId(), AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType());
            entity.setDoubleSignedAttachment(saveAttachmentList(entity.getId(), rkArachivedUpForm.getDoubleSignedAttachmentList(), AttachmentTypeEnum.DOUBLE_SIGNED_CONTRACT_TYPE.getType()) ? 1 : 0);
        }
        this.updateById(entity);
    }

    @Override
    public long countBySettlementStage(RkContractPagination pagination) {
        // Counts with the list filters but without permission; an impossible filter gives 0.
        QueryWrapper<RkContractEntity> queryWrapper = appendWrapper(pagination);
        if (ObjectUtil.isEmpty(queryWrapper)) {
            return 0;
        }
        return this.count(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListBySettlementStage(String settlementStage) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractEntity::getSettlementStatus, settlementStage);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractEntity> getListByNoPage(RkContractPagination query) {
        // All rows under the list filters and sort, without paging or permission.
        QueryWrapper<RkContractEntity> queryWrapper = appendWrapper(query);
        if (ObjectUtil.isEmpty(queryWrapper)) {
            return new ArrayList<>();
        }
        appendSort(queryWrapper, query);
        return this.list(queryWrapper);
    }

    /**
     * 列表筛选条件；预查询（产品、客户等级、代理商创建时间、逾期）查不到数据时返回 null
     */
    private QueryWrapper<RkContractEntity> appendWrapper(RkContractPagination pagination) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        if (StrUtil.isNotEmpty(pagination.getContractName())) {
            queryWrapper.lambda().like(RkContractEntity::getContractName, pagination.getContractName());
        }
        if (StrUtil.isNotEmpty(pagination.getContractCode())) {
            queryWrapper.lambda().like(RkContractEntity::getContractCode, pagination.getContractCode());
        }
        if (StrUtil.isNotEmpty(pagination.getContractType())) {
            queryWrapper.lambda().eq(RkContractEntity::getContractType, pagination.getContractType());
        }
        if (CollectionUtil.isNotEmpty(pagination.getContractTypeList())) {
            queryWrapper.lambda().in(RkContractEntity::getContractType, pagination.getContractTypeList());
        }
        if (CollectionUtil.isNotEmpty(pagination.getEnableMark())) {
            queryWrapper.lambda().in(RkContractEntity::getEnableMark, pagination.getEnableMark());
        }
        if (StrUtil.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractEntity::getCompanyId, pagination.getCompanyId());
        }
        if (CollectionUtil.isNotEmpty(pagination.getCompanyIdList())) {
            queryWrapper.lambda().in(RkContractEntity::getCompanyId, pagination.getCompanyIdList());
        }
        if (CollectionUtil.isNotEmpty(pagination.getSalerCompanyIdList())) {
            queryWrapper.lambda().in(RkContractEntity::getSalerCompanyId, pagination.getSalerCompanyIdList());
        }
        if (CollectionUtil.size(pagination.getSignDate()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getSignDate, pagination.getSignDate().get(0), pagination.getSignDate().get(1));
        }
        if (StrUtil.isNotEmpty(pagination.getSignMonth())) {
            // The month is bound through the {0} placeholder and compared with sign_date formatted
            // as year-month text, so it must be given in that form.
            queryWrapper.lambda().apply("DATE_FORMAT(sign_date,'%Y-%m') = {0}", pagination.getSignMonth());
        }
        if (CollectionUtil.size(pagination.getArchivedDate()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getArchivedTime, pagination.getArchivedDate().get(0), pagination.getArchivedDate().get(1));
        }
        if (CollectionUtil.size(pagination.getCreatorTime()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getCreatorTime, pagination.getCreatorTime().get(0), pagination.getCreatorTime().get(1));
        }
        if (CollectionUtil.size(pagination.getLastSendTime()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getLastSendTime, pagination.getLastSendTime().get(0), pagination.getLastSendTime().get(1));
        }
        if (CollectionUtil.size(pagination.getStartContractTime()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getStartContractTime, pagination.getStartContractTime().get(0), pagination.getStartContractTime().get(1));
        }
        if (CollectionUtil.size(pagination.getEndContractTime()) > 1) {
            queryWrapper.lambda().between(RkContractEntity::getEndContractTime, pagination.getEndContractTime().get(0), pagination.getEndContractTime().get(1));
        }
        if (StrUtil.isNotEmpty(pagination.getCreatorUserId())) {
            queryWrapper.lambda().eq(RkContractEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        if (ObjectUtil.isNotEmpty(pagination.getIsArchived())) {
            queryWrapper.lambda().eq(RkContractEntity::getIsArchived, pagination.getIsArchived());
        }
        if (StrUtil.isNotEmpty(pagination.getSpecialType())) {
            queryWrapper.lambda().eq(RkContractEntity::getSpecialType, pagination.getSpecialType());
        }
        if (ObjectUtil.isNotEmpty(pagination.getIsSupplement())) {
            queryWrapper.lambda().eq(RkContractEntity::getIsSupplement, pagination.getIsSupplement());
        }
        if (StrUtil.isNotEmpty(pagination.getIndustryType())) {
            queryWrapper.lambda().eq(RkContractEntity::getIndustryType, pagination.getIndustryType());
        }
        if (StrUtil.isNotEmpty(pagination.getIsHaveAttachment())) {
            queryWrapper.lambda().eq(RkContractEntity::getIsHaveAttachment, pagination.getIsHaveAttachment());
        }
        if (ObjectUtil.isNotEmpty(pagination.getIsNeedPayAdvance())) {
            queryWrapper.lambda().eq(RkContractEntity::getIsNeedPayAdvance, pagination.getIsNeedPayAdvance());
        }
        if (ObjectUtil.isNotEmpty(pagination.getIsStamp())) {
            queryWrapper.lambda().eq(RkContractEntity::getIsStamp, pagination.getIsStamp());
        }
        if (StrUtil.isNotEmpty(pagination.getIsStampType())) {
            queryWrapper.lambda().like(RkContractEntity::getIsStampType, pagination.getIsStampType());
        }
        if (ObjectUtil.isNotEmpty(pagination.getIsSubcontract())) {
            queryWrapper.lambda().eq(RkContractEntity::getIsSubcontract, pagination.getIsSubcontract());
        }
        if (StrUtil.isNotEmpty(pagination.getPaymentMethodType())) {
            queryWrapper.lambda().eq(RkContractEntity::getPaymentMethodType, pagination.getPaymentMethodType());
        }
        if (ObjectUtil.isNotEmpty(pagination.getContractSource())) {
            queryWrapper.lambda().eq(RkContractEntity::getContractSource, pagination.getContractSource());
        }
        if (StrUtil.isNotEmpty(pagination.getYongYou())) {
            queryWrapper.lambda().like(RkContractEntity::getYongYou, pagination.getYongYou());
        }
        if (StrUtil.isNotEmpty(pagination.getSalesPerson())) {
            queryWrapper.lambda().eq(RkContractEntity::getSalerId, pagination.getSalesPerson());
        }
        if (StrUtil.isNotEmpty(pagination.getSalesLiaison())) {
            queryWrapper.lambda().eq(RkContractEntity::getSalesLiaison, pagination.getSalesLiaison());
        }
        if (StrUtil.isNotEmpty(pagination.getCustomerProv())) {
            queryWrapper.lambda().eq(RkContractEntity::getCustomerProv, pagination.getCustomerProv());
        }
        if (StrUtil.isNotEmpty(pagination.getIncomeType())) {
            queryWrapper.lambda().like(RkContractEntity::getIncomeType, pagination.getIncomeType());
        }
        if (ObjectUtil.isNotEmpty(pagination.getConnectType())) {
            queryWrapper.lambda().eq(RkContractEntity::getConnectType, pagination.getConnectType());
        }
        if (StrUtil.isNotEmpty(pagination.getSettlementStatus())) {
            queryWrapper.lambda().eq(RkContractEntity::getSettlementStatus, pagination.getSettlementStatus());
        }
        if (CollectionUtil.isNotEmpty(pagination.getSearchCustomerRegion())) {
            queryWrapper.lambda().in(RkContractEntity::getCustomerRegion, pagination.getSearchCustomerRegion());
        }
        if (CollectionUtil.isNotEmpty(pagination.getRegionIdList())) {
            queryWrapper.lambda().in(RkContractEntity::getCustomerRegion, pagination.getRegionIdList());
        }
        // 按业务员筛选，受角色可见范围限制
        HashMap<String, Object> roleSearchMap = pagination.getRoleSearchMap();
        // Access is limited when a role map is present and its isAll entry is not TRUE.
        boolean limited = ObjectUtil.isNotEmpty(roleSearchMap) && !Boolean.TRUE.equals(roleSearchMap.get("isAll"));
        List<String> roleIdList = limited ? (List<String>) roleSearchMap.get("idList") : null;
        // Example: limited to [u1, u2] with no salesperson chosen gives "saler_id in (u1, u2)".
        // Choosing u1 gives an equality filter on u1. Choosing u3 returns null, meaning no visible
        // rows. A limited map with an empty idList and no salesperson chosen adds no condition.
        if (StrUtil.isEmpty(pagination.getSalerId())) {
            if (CollectionUtil.isNotEmpty(roleIdList)) {
                queryWrapper.lambda().in(RkContractEntity::getSalerId, roleIdList);
            }
        } else if (!limited || (roleIdList != null && roleIdList.contains(pagination.getSalerId()))) {
            queryWrapper.lambda().eq(RkContractEntity::getSalerId, pagination.getSalerId());
        } else {
            return null;
        }

        // flag records that a pre-lookup has proved no contract can match, so the method returns
        // null.
        boolean flag = false;
        List<String> contractIdList = new ArrayList<>();
        if (StrUtil.isNotEmpty(pagination.getProductId())) {
            // A product filter becomes a list of contract ids taken from the product rows.
            List<RkContractProductEntity> productList = contractProductService.getListByProductId(pagination.getProductId());
            contractIdList = productList.stream().map(RkContractProductEntity::getContractId).collect(Collectors.toList());
            flag = CollectionUtil.isEmpty(contractIdList);
        }
        List<String> customerIdList = new ArrayList<>();
        if (StrUtil.isNotEmpty(pagination.getGrade()) || CollectionUtil.isNotEmpty(pagination.getCustomerCreateDate())) {
            List<CrmCustomerEntity> customerList = crmCustomerService.getListByGradeAndCreateDate(pagination.getGrade(), pagination.getCustomerCreateDate());
            customerIdList = customerList.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList());
            // A customer filter given together with grade or creation date must be among the
            // customers found; otherwise nothing can match.
            if (CollectionUtil.isEmpty(customerIdList) || (StrUtil.isNotEmpty(pagination.getCustomerId()) && !customerIdList.contains(pagination.getCustomerId()))) {
                flag = true;
            }
        }
        List<String> agentIdList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(pagination.getAgentCreateDate())) {
            List<RkAgentEntity> agentList = agentService.getListByCreateDate(pagination.getAgentCreateDate());
            agentIdList = agentList.stream().map(RkAgentEntity::getId).collect(Collectors.toList());
            // The same rule for agents: a chosen agent must be among the agents created in the
            // range.
            if (CollectionUtil.isEmpty(agentIdList) || (StrUtil.isNotEmpty(pagination.getAgentId()) && !agentIdList.contains(pagination.getAgentId()))) {
                flag = true;
            }
        }
        if (flag) {
            return null;
        }
        // An explicit agent wins over the creation-date list. The explicit id is a substring match
        // on agentIds, while the list is an exact match on agentId; customers follow the same
        // pattern.
        if (StrUtil.isNotEmpty(pagination.getAgentId())) {
            queryWrapper.lambda().like(RkContractEntity::getAgentIds, pagination.getAgentId());
        } else if (CollectionUtil.isNotEmpty(agentIdList)) {
            queryWrapper.lambda().in(RkContractEntity::getAgentId, agentIdList);
        }
        if (StrUtil.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().like(RkContractEntity::getCustomerIds, pagination.getCustomerId());
        } else if (CollectionUtil.isNotEmpty(customerIdList)) {
            queryWrapper.lambda().in(RkContractEntity::getCustomerId, customerIdList);
        }
        // 逾期：1 只查有逾期回款计划的合同，其他值排除逾期合同
        if (ObjectUtil.isNotEmpty(pagination.getIsOverdue())) {
            // Ids of contracts with overdue return plans, loaded whenever the overdue filter is
            // set.
            List<String> overdueIdList = contractReturnPlanService.getListOverdueType().stream().map(RkContractReturnPlanEntity::getContractId).collect(Collectors.toList());
            // Example: the product filter gives [c1, c2] and the overdue ids are [c2, c3].
            // isOverdue 1 keeps [c2]; any other value keeps [c1]. Without a product filter, 1 uses
            // [c2, c3] directly and other values add NOT IN (c2, c3).
            if (pagination.getIsOverdue() == 1) {
                if (CollectionUtil.isEmpty(overdueIdList)) {
                    return null;
                }
                if (CollectionUtil.isNotEmpty(contractIdList)) {
                    contractIdList = contractIdList.stream().filter(overdueIdList::contains).collect(Collectors.toList());
                    if (CollectionUtil.isEmpty(contractIdList)) {
                        return null;
                    }
                } else {
                    contractIdList = overdueIdList;
                }
            } else if (CollectionUtil.isNotEmpty(overdueIdList)) {
                if (CollectionUtil.isNotEmpty(contractIdList)) {
                    contractIdList = contractIdList.stream().filter(x -> !overdueIdList.contains(x)).collect(Collectors.toList());
                    if (CollectionUtil.isEmpty(contractIdList)) {
                        return null;
                    }
                } else {
                    queryWrapper.lambda().notIn(RkContractEntity::getId, overdueIdList);
                }
            }
        }
        // An empty list here means no id filter, because every case that would leave it empty has
        // already returned null.
        if (CollectionUtil.isNotEmpty(contractIdList)) {
            queryWrapper.lambda().in(RkContractEntity::getId, contractIdList);
        }
        return queryWrapper;
    }

    /**
     * 数据权限（PC端非管理员按菜单权限过滤）；无权限时返回 null
     */
    private QueryWrapper<RkContractEntity> appendPermission(QueryWrapper<RkContractEntity> queryWrapper, String menuId) {
        // Permission applies only when the jsbos-origin request header is "pc" and the user is not
        // an administrator; every other request keeps the wrapper unchanged.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && !userProvider.get().getIsAdministrator()) {
            // The authorize service adds the menu's conditions for the rk_contract table; an empty
            // result means the user may see no contract.
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, menuId, "rk_contract"));
            if (ObjectUtil.isEmpty(obj)) {
                return null;
            }
            return (QueryWrapper<RkContractEntity>) obj;
        }
        return queryWrapper;
    }

    /**
     * 排序：默认按创建时间降序，sidx 为实体字段名
     */
    private void appendSort(QueryWrapper<RkContractEntity> queryWrapper, RkContractPagination pagination) {
        // Only an explicit FALSE skips sorting; null counts as sorting on.
        if (Boolean.FALSE.equals(pagination.getIsSort())) {
            return;
        }
        if (StrUtil.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(RkContractEntity::getCreatorTime);
            return;
        }
        try {
            // sidx must be the name of a field declared on the entity class itself. The column
            // name comes from its TableField annotation, and a field without that annotation, or
            // with exist false, adds no ordering at all.
            Field declaredField = RkContractEntity.class.getDeclaredField(pagination.getSidx());
            TableField tableField = declaredField.getAnnotation(TableField.class);
            if (tableField != null && tableField.exist()) {
                // Only "asc", in any case, sorts ascending; any other value sorts descending.
                if ("asc".equalsIgnoreCase(pagination.getSort())) {
                    queryWrapper.orderByAsc(tableField.value());
                } else {
                    queryWrapper.orderByDesc(tableField.value());
                }
            }
        } catch (NoSuchFieldException e) {
            // An unknown field name is logged and the default creation-time order is used.
            log.error("合同排序字段不存在:{}", pagination.getSidx());
            queryWrapper.lambda().orderByDesc(RkContractEntity::getCreatorTime);
        }
    }

    /**
     * 合同签订对象：代理合同记录代理商，直签合同的签订对象为客户
     */
    private void appendSignObject(RkContractEntity entity) {
        // Example: isAgent 1 copies agentId into agentIds. isAgent 0 makes the customer the
        // signing object by copying customerId and customerIds into the agent fields. A null
        // isAgent leaves the agent fields as submitted.
        if (ObjectUtil.equals(entity.getIsAgent(), 1)) {
            entity.setAgentIds(entity.getAgentId());
        } else if (ObjectUtil.isNotEmpty(entity.getIsAgent())) {
            entity.setAgentId(entity.getCustomerId());
            entity.setAgentIds(entity.getCustomerIds());
        }
        // A single customer id fills customerIds when the list text is empty.
        if (StrUtil.isEmpty(entity.getCustomerIds()) && StrUtil.isNotEmpty(entity.getCustomerId())) {
            entity.setCustomerIds(entity.getCustomerId());
        }
    }

    /**
     * 客户地址、业务员、区域、部门名称
     */
    private void appendNames(RkContractEntity entity) {
        if (StrUtil.isNotEmpty(entity.getCustomerId())) {
            // The CRM customer's name replaces the submitted name, and its address replaces the
            // submitted one when it has one.
            CrmCustomerEntity customer = crmCustomerService.getById(entity.getCustomerId());
            if (customer != null) {
                entity.setCustomerName(customer.getName());
                if (StrUtil.isNotEmpty(customer.getAddress())) {
                    entity.setCustomerAddress(customer.getAddress());
                }
            }
        }
        if (StrUtil.isNotEmpty(entity.getCustomerAddress())) {
            entity.setCustomerAddressName(baseDataUtil.provinceData(entity.getCustomerAddress()));
            // Quotes and brackets are stripped and the rest is split on commas. Example:
            // ["r","p","c"] gives region r, province p and city c, each with its display name.
            String[] split = entity.getCustomerAddress().replace("\"", "").replace("[", "").replace("]", "").split(",");
            if (split.length > 0) {
                entity.setCustomerRegion(split[0]);
                entity.setCustomerRegionName(baseDataUtil.provinceData(split[0]));
            }
            if (split.length > 1) {
                entity.setCustomerProv(split[1]);
                entity.setCustomerProvName(baseDataUtil.provinceData(split[1]));
            }
            if (split.length > 2) {
                entity.setCustomerCity(split[2]);
                entity.setCustomerCityName(baseDataUtil.provinceData(split[2]));
            }
        }
        if (StrUtil.isNotEmpty(entity.getSalerId())) {
            entity.setSalerName(baseDataUtil.userSelectValueNoAccount(entity.getSalerId()));
        }
        if (StrUtil.isNotEmpty(entity.getRegion())) {
            entity.setRegionName(baseDataUtil.provinceData(entity.getRegion()));
        }
        if (StrUtil.isNotEmpty(entity.getDepartmentTree())) {
            // The same stripping is done on the department path. Example: ["d1","d2","d3"] gives
            // first-level department d1 and department d3, the last element.
            String[] split = entity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
            if (split.length > 0) {
                entity.setDepartmentTreeName(baseDataUtil.comSelectValues(entity.getDepartmentTree()));
                entity.setDepartmentOne(split[0]);
                entity.setDepartmentOneName(baseDataUtil.comSelectValues(entity.getDepartmentOne()));
                entity.setDepartment(split[split.length - 1]);
                entity.setDepartmentName(baseDataUtil.comSelectValues(entity.getDepartment()));
            }
        }
    }

    /**
     * 保存付款计划：删除不在列表中的，新增无id的，更新其余的；按比例计算应收金额
     */
    private void savePaymentList(String contractId, BigDecimal contractAmount, List<RkContractPaymentVO> paymentList) {
        List<DictionaryDataEntity> paymentTypeList = dictionaryDataService.getDicList(Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID);
        paymentList.forEach(payment -> {
            if (StrUtil.isNotEmpty(payment.getPaymentName()) && StrUtil.isEmpty(payment.getPaymentType())) {
                // 付款类型存字典项主键（付款方式列表按主键取编码）：按付款名称或其拼音首字母编码取付款类型字典项
                String code = PinyinUtil.getFirstLetter(payment.getPaymentName(), "").toUpperCase();
                // The first letter of each character's pinyin is joined and upper-cased. The first
                // dictionary entry whose full name equals the payment name, or whose code equals
                // those initials, gives its primary key; with no match, the initials themselves
                // are stored.
                payment.setPaymentType(paymentTypeList.stream().filter(x -> payment.getPaymentName().equals(x.getFullName()) || code.equals(x.getEnCode()))
                        .map(DictionaryDataEntity::getId).findFirst().orElse(code));
            }
        });
        // Ids that are kept; rows without an id are new.
        List<String> newIdList = paymentList.stream().map(RkContractPaymentVO::getId).filter(StrUtil::isNotEmpty).collect(Collectors.toList());
        // Stored rows whose ids are not submitted are deleted, so an empty list deletes the whole
        // plan of the contract.
        List<String> removeIdList = contractPaymentService.getListByContractId(contractId).stream().map(RkContractPaymentEntity::getId)
                .filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(removeIdList)) {
            contractPaymentService.removeBatchByIds(removeIdList);
        }
        List<RkContractPaymentEntity> entityList = JsonUtil.getJsonToList(paymentList, RkContractPaymentEntity.class);
        entityList.forEach(x -> {
            x.setContractId(contractId);
            if (StrUtil.isEmpty(x.getId())) {
                x.setId(RandomUtil.uuId());
            }
            // receivable = contract amount × ratio ÷ 100, divided with scale argument 2. Example:
            // 200000 with a ratio of 30 gives 60000. Without an amount or a ratio, the submitted
            // receivable stays as it is.
            if (ObjectUtil.isNotEmpty(contractAmount) && ObjectUtil.isNotEmpty(x.getPaymentRatio())) {
                String multiply = MathUtils.multiply(contractAmount + "", x.getPaymentRatio() + "");
                x.setReceivableAmount(MathUtils.toBigDecimal(MathUtils.divide(multiply, "100", 2)));
            }
        });
        if (CollectionUtil.isNotEmpty(entityList)) {
            // saveOrUpdateBatch inserts rows whose ids are not stored yet and updates the others.
            contractPaymentService.saveOrUpdateBatch(entityList);
        }
    }

    private void saveTaxList(String contractId, List<?> taxList) {
        List<RkContractTaxEntity> entityList = JsonUtil.getJsonToList(taxList, RkContractTaxEntity.class);
        entityList.forEach(tax -> {
            tax.setContractId(contractId);
            // Tax rows always get new ids, so callers delete the old set first, as updateContract
            // does.
            tax.setId(RandomUtil.uuId());
        });
        if (CollectionUtil.isNotEmpty(entityList)) {
            contractTaxService.saveBatch(entityList);
        }
    }

    private void saveProductList(String contractId, List<?> productList) {
        List<RkContractProductEntity> entityList = JsonUtil.getJsonToList(productList, RkContractProductEntity.class);
        entityList.forEach(product -> {
            product.setContractId(contractId);
            // Submitted product ids are kept; saveBatch inserts, so callers clear the old rows
            // first.
            if (StrUtil.isEmpty(product.getId())) {
                product.setId(RandomUtil.uuId());
            }
        });
        if (CollectionUtil.isNotEmpty(entityList)) {
            contractProductService.saveBatch(entityList);
        }
    }

    /**
     * 保存附件，返回是否有附件
     */
    private boolean saveAttachmentList(String contractId, List<?> attachmentList, String fileType) {
        List<RkAttachmentEntity> entityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        entityList.forEach(attach -> {
            attach.setContractId(contractId);
            // Each row is stamped with the file type, which the delete-by-type calls in the update
            // paths rely on.
            attach.setFileType(fileType);
            if (StrUtil.isEmpty(attach.getId())) {
                attach.setId(RandomUtil.uuId());
            }
        });
        if (CollectionUtil.isNotEmpty(entityList)) {
            attachmentService.saveBatch(entityList);
        }
        // The result drives the attachment flags: true only when at least one row was saved.
        return CollectionUtil.isNotEmpty(entityList);
    }

    /**
     * 按选择的字段导出
     */
    private DownloadVO exportSelected(List<?> list, String selectKey, Map<String, String> captions, String title) {
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // selectKey is a comma list of field keys. Keys without a caption are skipped, and the
        // column order follows selectKey, not the caption map.
        String[] keys = StrUtil.isEmpty(selectKey) ? new String[]{} : selectKey.split(",");
        for (String key : keys) {
            if (captions.containsKey(key)) {
                entitys.add(new ExcelExportEntity(captions.get(key), key));
            }
        }
        // The JSON round trip writes dates as yyyy-MM-dd and gives maps keyed by field name.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        return writeExcel(entitys, mapList, title);
    }

    private DownloadVO writeExcel(List<ExcelExportEntity> entitys, List<Map<String, Object>> list, String title) {
        DownloadVO vo = DownloadVO.builder().build();
        ExportParams exportParams = new ExportParams(null, title);
        exportParams.setType(ExcelType.XSSF);
        try {
            // A blank workbook is created first; when columns exist it is replaced by the exported
            // one.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    // With no columns the file still gets one empty sheet, so the download is
                    // never a file without sheets.
                    workbook.createSheet("表单信息");
                }
                // The date and a UUID make the file name unique within the temporary directory.
                String name = title + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(fileName)) {
                    workbook.write(output);
                }
                UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                vo.setName(name);
                // The download link encodes the user id, the file name and the Temporary marker,
                // separated by "#".
                vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#Temporary"));
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            // Errors are only logged; the caller then receives a DownloadVO with no name and no
            // URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return vo;
    }

    /**
     * 报表导出列名
     */
    private static class RkContractExportCaption {
        /**
         * Each map pairs a field key with its column caption; exportSelected uses them to turn the
         * keys in selectKey into headers.
         */
        static final Map<String, String> COMPREHENSIVE = new LinkedHashMap<>();
        static final Map<String, String> PRODUCT_CHANNEL = new LinkedHashMap<>();
        static final Map<String, String> COMPANY_LEDGER = new LinkedHashMap<>();

        static {
            String[][] comprehensive = {
                    {"contractCode", "合同编号"}, {"contractName", "合同名称"}, {"contractAmount", "合同金额"}, {"customerName", "客户名称"},
                    {"salerName", "销售人员"}, {"expectedReturnTime", "预计回款时间"}, {"contractType", "合同类型"}, {"contractLevel", "合同层级"},
                    {"enabledMark", "合同状态"}, {"invoiceAmountYear", "本年开票金额"}, {"invoiceAmount", "累计开票金额"}, {"noInvoiceAmount", "未开票金额"},
                    {"noInvoiceAmountRatio", "未开票比例"}, {"returnAmountYear", "本年回款金额"}, {"returnAmount", "累计回款金额"}, {"ownAmount", "欠款金额"},
                    {"arrearsRatio", "欠款比例"}, {"receivableAmount", "应收金额"}, {"arrearsAmount", "逾期金额"}, {"payMentAmountYear", "本年付款金额"},
                    {"payMentAmount", "累计付款金额"}, {"isAcceptance", "是否验收"}, {"acceptanceEnabledMark", "验收状态"}, {"acceptanceDate", "验收日期"},
                    {"warrantyStartime", "质保开始日期"}, {"warrantyEndtime", "质保结束日期"}, {"paymentMethod", "付款方式"}, {"projectProcess", "项目进度"},
                    {"expectProcureAmount", "预计采购金额"}, {"profit", "利润"}, {"projectManager", "项目经理"}, {"belongDepartment", "所属部门"},
                    {"procureContractCode", "采购合同编号"}, {"supplierName", "供应商"}, {"procureAmount", "采购金额"}, {"procurePayment", "采购付款"},
                    {"procureInvoice", "采购收票"}, {"procureEnabledMark", "采购合同状态"}};
            String[][] productChannel = {
                    {"channelType", "渠道类型"}, {"contractCode", "合同编号"}, {"contractName", "合同名称"}, {"contractAmount", "合同金额"},
                    {"agentName", "合同签订对象"}, {"customerName", "客户名称"}, {"salerName", "销售人员"}, {"signDate", "签订日期"},
                    {"enabledMark", "合同状态"}, {"productName", "产品名称"}, {"productAmount", "产品金额"}, {"invoiceAmountYear", "本年开票金额"},
                    {"invoiceAmount", "累计开票金额"}, {"noInvoiceAmount", "未开票金额"}, {"noInvoiceAmountRatio", "未开票比例"}, {"returnAmountYear", "本年回款金额"},
                    {"returnAmount", "累计回款金额"}, {"receivableAmount", "应收金额"}, {"arrearsAmount", "逾期金额"}, {"isAcceptance", "是否验收"},
                    {"acceptanceEnabledMark", "验收状态"}, {"acceptanceDate", "验收日期"}, {"warrantyStartTime", "质保开始日期"}, {"warrantyEndTime", "质保结束日期"}};
            String[][] companyLedger = {
                    {"contractCode", "合同编号"}, {"contractName", "合同名称"}, {"contractContent", "合同内容"}, {"customerName", "最终用户"},
                    {"agentName", "合同签订对象"}, {"contractAmount", "合同金额"}, {"amountExcludingTax", "不含税金额"}, {"contractTaxRate", "税率"},
                    {"contractTaxAmount", "税额"}, {"contractType", "合同类型"}, {"signDate", "签订日期"}, {"enableMark", "合同状态"},
                    {"isArchived", "是否归档"}, {"archivedTime", "归档时间"}, {"salerId", "销售人员"}, {"departmentTreeName", "所属部门"},
                    {"fileClassification", "文件分类"}, {"description", "说明"}};
            // The static block fills the three maps once, when the class is first used.
            for (String[] s : comprehensive) {
                COMPREHENSIVE.put(s[0], s[1]);
            }
            for (String[] s : productChannel) {
                PRODUCT_CHANNEL.put(s[0], s[1]);
            }
            for (String[] s : companyLedger) {
                COMPANY_LEDGER.put(s[0], s[1]);
            }
        }
    }
}

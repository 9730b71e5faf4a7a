/*
 * Serves the HTTP endpoints for contract invoices: paged listing, period totals, create, view,
 * update, delete, marking as received, spreadsheet export, and a two-step spreadsheet import.
 * Reads come from the invoice service and are turned into view objects by JSON conversion. Those
 * objects are then filled with display names from the user, dictionary, contract, customer and
 * agent lookups before being returned, or flattened into maps for an Excel sheet. The create,
 * update, delete and receive endpoints each run their work inside a block synchronized on one
 * shared monitor, so on one controller instance they never interleave. Export builds a workbook in
 * the temporary folder, uploads it and returns a download descriptor, where an empty URL means
 * failure. Import first previews a validated uploaded file, then a separate call saves the rows
 * the client sends back.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractInvoiceDetailEntity;
import com.zenrelix.contract.entity.RkContractInvoiceEntity;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractinvoice.ContractInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkcontractinvoice.ContractInvoiceImportVO;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceCrForm;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceInfoVO;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceListVO;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoicePagination;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoicePaginationExportModel;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceReceiveCrForm;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceUpForm;
import com.zenrelix.contract.model.rkcontractinvoicedetail.RkContractInvoiceDetailExport;
import com.zenrelix.contract.model.rkcontractinvoicedetail.RkContractInvoiceDetailModel;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractInvoiceDetailService;
import com.zenrelix.contract.service.RkContractInvoiceService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.InvoiceStateEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合同发票
 *
 */
@Slf4j
@RestController
@Api(tags = "合同发票", value = "contract")
@RequestMapping("/api/contract/RkContractInvoice")
public class RkContractInvoiceController {

    /**
     * 列表
     *
     * @param rkContractInvoicePagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractInvoicePagination rkContractInvoicePagination) throws IOException {

        userProvider.get();

        // The region filter arrives as a list of paths, each itself a list, and only the first
        // element of each path is kept for searching. For example [["A","A1"],["B"]] becomes
        // searchRegion ["A","B"]. An empty or absent region list leaves searchRegion untouched.
        if (CollectionUtil.isNotEmpty(rkContractInvoicePagination.getRegion())){
            List<String> searchRegion = CollectionUtil.list(false);
            rkContractInvoicePagination.getRegion().stream().forEach(l-> searchRegion.add(l.get(0)));
            rkContractInvoicePagination.setSearchRegion(searchRegion);
        }

        // The same pagination object is converted into the response's paging block further down,
        // so whatever the service writes into it while loading reaches the client.
        List<RkContractInvoiceEntity> list = rkContractInvoiceService.getList(rkContractInvoicePagination);
        List<RkContractInvoiceListVO> listVO = JsonUtil.getJsonToList(list, RkContractInvoiceListVO.class);
        // Each row is enriched in place, replacing stored ids and codes with display text. After
        // this loop handledBy, rate, invoiceType, deliveryPerson, deliveryWay and creatorUserId
        // hold names rather than ids, while state keeps its code and stateDesc receives the
        // dictionary name.
        for (RkContractInvoiceListVO rkContractInvoiceVO : listVO) {
            rkContractInvoiceVO.setHandledBy(baseDataUtil.userSelectValueNoAccount(rkContractInvoiceVO.getHandledBy()));
            rkContractInvoiceVO.setRate(baseDataUtil.getDictName(rkContractInvoiceVO.getRate(), "invoiceRate"));
            rkContractInvoiceVO.setInvoiceType(baseDataUtil.getDictName(rkContractInvoiceVO.getInvoiceType(), "invoiceType"));
            rkContractInvoiceVO.setStateDesc(baseDataUtil.getDictName(rkContractInvoiceVO.getState(), "invoiceState"));
            rkContractInvoiceVO.setDeliveryPerson(baseDataUtil.userSelectValueNoAccount(rkContractInvoiceVO.getDeliveryPerson()));
            rkContractInvoiceVO.setDeliveryWay(baseDataUtil.getDictName(rkContractInvoiceVO.getDeliveryWay(),"deliveryWay"));
            rkContractInvoiceVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkContractInvoiceVO.getCreatorUserId()));
            // Contract-derived fields are filled only when the contract exists; otherwise they
            // keep whatever the JSON copy of the invoice gave them.
            RkContractEntity byId = contractService.getById(rkContractInvoiceVO.getContractId());
            if (!ObjectUtil.isEmpty(byId)){
                rkContractInvoiceVO.setContractName(byId.getContractName());
                // Optional turns a missing customer into an empty name instead of null.
                rkContractInvoiceVO.setCustomerName(Optional.ofNullable(crmCustomerService.getById(byId.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
                // When the contract's isAgent flag is 1, the agent record's name is used. For any
                // other value, including null, the customer name is reused as the agent name.
                if(!ObjectUtil.isEmpty(byId.getIsAgent()) && byId.getIsAgent() == 1){
                    rkContractInvoiceVO.setAgentName(agentService.getById(byId.getAgentId()).getName());
                }else{
                    rkContractInvoiceVO.setAgentName(rkContractInvoiceVO.getCustomerName());
                }
                rkContractInvoiceVO.setContractCode(byId.getContractCode());
                rkContractInvoiceVO.setRegion(baseDataUtil.provinceData(byId.getRegion()));
            }
            // Invoice numbers live on the detail lines and are joined with commas. For example,
            // details numbered 001 and 002 give "001,002", and an invoice without details gets an
            // empty string.
            List<RkContractInvoiceDetailEntity> listByInvoiceId = contractInvoiceDetailService.getListByInvoiceId(rkContractInvoiceVO.getId());
            String collect = listByInvoiceId.stream().map(RkContractInvoiceDetailEntity::getInvoiceNumber).collect(Collectors.joining(","));
            rkContractInvoiceVO.setInvoiceNumber(collect);
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging block is copied from the request object by JSON conversion, so only
        // properties with matching names carry over.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractInvoicePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 统计开票金额与回款金额（默认本月）
     *
     * @param rkContractInvoicePagination 请求参数
     * @return
     */
    @PostMapping("countAmount")
    public ActionResult countAmount(@RequestBody RkContractInvoicePagination rkContractInvoicePagination) {
        UserInfo userInfo = userProvider.get();
        if (CollectionUtil.isNotEmpty(rkContractInvoicePagination.getRegion())){
            List<String> searchRegion = CollectionUtil.list(false);
            rkContractInvoicePagination.getRegion().stream().forEach(l-> searchRegion.add(l.get(0)));
            rkContractInvoicePagination.setSearchRegion(searchRegion);
        }
        // The company scope always comes from the caller's organization, replacing any companyId
        // the client sent.
        rkContractInvoicePagination.setCompanyId(userInfo.getOrganizeId());
        // With no invoice date range given, the current month is used, from DateUtil's month start
        // to month end. The same range is applied to collection records below, so both totals
        // cover one period.
        if(CollectionUtil.isEmpty(rkContractInvoicePagination.getInvoiceDate())){
            rkContractInvoicePagination.setInvoiceDate(CollectionUtil.list(false, DateUtil.getBeginDayOfMonth(),DateUtil.getEndDayOfMonth()));
        }
        // Only invoices in the issued and mailed states count toward the invoiced amount.
        List<String> stateList = CollectionUtil.list(false, InvoiceStateEnum.STATE_ISSUED.getState(), InvoiceStateEnum.STATE_MAILED.getState());
        rkContractInvoicePagination.setStateList(stateList);
        // Totals are taken over the full unpaged result, not over one page.
        List<RkContractInvoiceEntity> listNotPage = rkContractInvoiceService.getListNotPage(rkContractInvoicePagination);
        // The detail service sums amounts for the given invoices and returns them as a map that
        // the collection totals are added to.
        Map<String, Object> stringObjectMap = contractInvoiceDetailService.countAmount(listNotPage);
        RkContractCollectionRecordPagination rkContractCollectionRecordPagination = new RkContractCollectionRecordPagination();
        // Collection records are filtered by the same date range, as return dates, and by the same
        // company.
        rkContractCollectionRecordPagination.setReturnDate(rkContractInvoicePagination.getInvoiceDate());
        rkContractCollectionRecordPagination.setCompanyId(userInfo.getOrganizeId());
        Map<String, Object> stringObjectMap1 = contractCollectionRecordService.countAmount(rkContractCollectionRecordPagination);
        // Collection totals are merged into the invoice totals map. If both maps use a key, putAll
        // keeps the collection value.
        stringObjectMap.putAll(stringObjectMap1);
        return ActionResult.success(stringObjectMap);
    }
    /**
     * Shared monitor for create, update, delete and receiver. Because it is an instance field, the
     * exclusion covers calls on this controller object only, not other instances or processes.
     */
    private final Object $lock = new Object[0];

    /**
     * Resolves user ids, dictionary codes, organization ids and region codes into display text for
     * the views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractInvoiceService rkContractInvoiceService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Reads invoice detail lines by invoice id and sums invoice amounts for countAmount.
     */
    @Autowired
    private RkContractInvoiceDetailService contractInvoiceDetailService;
    @Autowired
    private RkContractCollectionRecordService contractCollectionRecordService;
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * 新建
     *
     * @param rkContractInvoiceCrForm 实体对象
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractInvoiceCrForm rkContractInvoiceCrForm) throws DataException {
        // Holding the monitor for the whole save means a second create, update, delete or receive
        // on this instance waits until this call returns.
        synchronized ($lock){
            UserInfo userInfo = userProvider.get();
            // The company is always set from the caller's organization before saving.
            rkContractInvoiceCrForm.setCompanyId(userInfo.getOrganizeId());
            // The service reports problems through an "error" entry in the returned map rather
            // than by throwing. An empty or absent entry means success; anything else becomes the
            // failure message sent back.
            HashMap map = rkContractInvoiceService.saveInvoice(rkContractInvoiceCrForm);
            if(ObjectUtil.isEmpty(map.get("error"))){
                return ActionResult.success("创建成功");
            }
            return ActionResult.fail(map.get("error").toString());
        }
    }

    /**
     * 查看
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractInvoiceInfoVO> info(@PathVariable("id") String id) {
        // Unlike detailInfo, this view answers with a failure when no invoice has the id.
        RkContractInvoiceEntity entity = rkContractInvoiceService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkContractInvoiceInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractInvoiceInfoVO.class);
        // The customer name is first resolved from the invoice's own customerId, resolved again
        // below, and finally replaced from the contract's customer when the contract exists. So
        // the contract's customer takes precedence whenever there is a contract.
        vo.setCustomerName(ObjectUtil.isEmpty(vo.getCustomerId())? "" : Optional.ofNullable(crmCustomerService.getById(vo.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
        // With an empty contractId the name is an empty string and no lookup is made.
        vo.setContractName(ObjectUtil.isEmpty(vo.getContractId())? "" : contractService.getById(vo.getContractId()).getContractName());
        vo.setHandledByName(baseDataUtil.userSelectValueNoAccount(vo.getHandledBy()));
        vo.setRateDesc(baseDataUtil.getDictName(vo.getRate(), "invoiceRate"));
        vo.setInvoiceTypeDesc(baseDataUtil.getDictName(vo.getInvoiceType(), "invoiceType"));
        // state is overwritten with its dictionary name, so in this view state carries display
        // text, not the code.
        vo.setState(baseDataUtil.getDictName(vo.getState(), "invoiceState"));
        vo.setDeliveryPerson(baseDataUtil.userSelectValueNoAccount(vo.getDeliveryPerson()));
        vo.setDeliveryWayDesc(baseDataUtil.getDictName(vo.getDeliveryWay(), "deliveryWay"));
        // The delivery way id is also looked up as a dictionary record to expose its enCode. When
        // no record is found, enCode stays unset.
        DictionaryDataEntity deliInfo = dictionaryDataService.getById(vo.getDeliveryWay());
        if (!ObjectUtil.isEmpty(deliInfo)){
            vo.setDeliveryWayEnCode(deliInfo.getEnCode());
        }
        vo.setCustomerName(ObjectUtil.isEmpty(vo.getCustomerId())? "" : Optional.ofNullable(crmCustomerService.getById(vo.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        RkContractEntity byId = contractService.getById(vo.getContractId());
        if (!ObjectUtil.isEmpty(byId)){
            vo.setContractName(byId.getContractName());
            vo.setCustomerName(Optional.ofNullable(crmCustomerService.getById(byId.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
            // Besides names, the raw agentId and isAgent flag are copied from the contract into
            // the view.
            vo.setAgentId(byId.getAgentId());
            if(!ObjectUtil.isEmpty(byId.getIsAgent()) && byId.getIsAgent() == 1){
                vo.setAgentName(agentService.getById(byId.getAgentId()).getName());
            }else{
                vo.setAgentName(vo.getCustomerName());
            }
            vo.setIsAgent(byId.getIsAgent());
            vo.setContractCode(byId.getContractCode());
            vo.setRegion(baseDataUtil.provinceData(byId.getRegion()));
            // salerId is filled from the contract's salerName field.
            vo.setSalerId(byId.getSalerName());
        }
        // The invoice's detail lines are returned as models in rkcontractinvoicedetailList, in the
        // order the service gives them.
        List<RkContractInvoiceDetailEntity> listByInvoiceId = contractInvoiceDetailService.getListByInvoiceId(id);
        List<RkContractInvoiceDetailModel> jsonToList = JsonUtil.getJsonToList(listByInvoiceId, RkContractInvoiceDetailModel.class);
        vo.setRkcontractinvoicedetailList(jsonToList);
        return ActionResult.success(vo);
    }

    /**
     * 查看
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractInvoiceInfoVO> detailInfo(@PathVariable("id") String id) {
        // Loads the invoice the same way as info, without the existence check. It also fills the
        // receiver fields: receiver becomes a user name, and both department fields become
        // organization names through comSelectValues.
        RkContractInvoiceEntity entity = rkContractInvoiceService.getInfo(id);
        RkContractInvoiceInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractInvoiceInfoVO.class);

        vo.setHandledByName(baseDataUtil.userSelectValueNoAccount(vo.getHandledBy()));
        vo.setRateDesc(baseDataUtil.getDictName(vo.getRate(), "invoiceRate"));
        vo.setInvoiceTypeDesc(baseDataUtil.getDictName(vo.getInvoiceType(), "invoiceType"));
        vo.setState(baseDataUtil.getDictName(vo.getState(), "invoiceState"));
        vo.setDeliveryPerson(baseDataUtil.userSelectValueNoAccount(vo.getDeliveryPerson()));
        vo.setDeliveryWayDesc(baseDataUtil.getDictName(vo.getDeliveryWay(), "deliveryWay"));
        // Here the dictionary record is fetched only when a delivery way is set, and a missing
        // record leaves enCode unset.
        if(StrUtil.isNotEmpty(vo.getDeliveryWay())){
            DictionaryDataEntity dataEntity = dictionaryDataService.getById(vo.getDeliveryWay());
            if (ObjectUtil.isNotNull(dataEntity)) {
                vo.setDeliveryWayEnCode(dataEntity.getEnCode());
            }
        }
        vo.setCustomerName(ObjectUtil.isEmpty(vo.getCustomerId())? "" : Optional.ofNullable(crmCustomerService.getById(vo.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        vo.setReceiver(baseDataUtil.userSelectValueNoAccount(vo.getReceiver()));
        vo.setReceiverDepartmentTree(baseDataUtil.comSelectValues(vo.getReceiverDepartmentTree()));
        vo.setReceiverDepartment(baseDataUtil.comSelectValues(vo.getReceiverDepartment()));
        RkContractEntity byId = contractService.getById(vo.getContractId());
        if (!ObjectUtil.isEmpty(byId)){
            vo.setContractName(byId.getContractName());
            vo.setCustomerName(Optional.ofNullable(crmCustomerService.getById(byId.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
            if(!ObjectUtil.isEmpty(byId.getIsAgent()) && byId.getIsAgent() == 1){
                vo.setAgentName(agentService.getById(byId.getAgentId()).getName());
            }else{
                vo.setAgentName(vo.getCustomerName());
            }
            vo.setIsAgent(byId.getIsAgent());
            vo.setContractCode(byId.getContractCode());
            vo.setRegion(baseDataUtil.provinceData(byId.getRegion()));
            vo.setSalerId(byId.getSalerName());
        }
        List<RkContractInvoiceDetailEntity> listByInvoiceId = contractInvoiceDetailService.getListByInvoiceId(id);
        List<RkContractInvoiceDetailModel> jsonToList = JsonUtil.getJsonToList(listByInvoiceId, RkContractInvoiceDetailModel.class);
        vo.setRkcontractinvoicedetailList(jsonToList);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                      主键
     * @param rkContractInvoiceUpForm 实体对象
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractInvoiceUpForm rkContractInvoiceUpForm) throws DataException {
        synchronized ($lock){
            // The existence check below uses the path id; the form carries the data for the
            // service.
            userProvider.get();
            RkContractInvoiceEntity entity = rkContractInvoiceService.getInfo(id);
            if (entity != null) {
                // creatorUserId is taken from the stored record, so any value the client sent for
                // it is replaced.
                rkContractInvoiceUpForm.setCreatorUserId(entity.getCreatorUserId());
                // Same result convention as create: an empty "error" entry means the service
                // accepted the update.
                HashMap map = rkContractInvoiceService.updateInvoice(rkContractInvoiceUpForm);
                if(ObjectUtil.isEmpty(map.get("error"))){
                    return ActionResult.success("更新成功");
                }
                return ActionResult.fail(map.get("error").toString());
            }

            // Reached only when no invoice exists for the path id.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock){
            // Deleting an id that does not exist still reports success, so repeating the request
            // gives the same answer.
            RkContractInvoiceEntity entity = rkContractInvoiceService.getInfo(id);
            if (entity != null) {
                // The whole loaded entity goes to the service, whose work runs inside the
                // transaction @DSTransactional opens for this method.
                rkContractInvoiceService.deleteInvoice(entity);
            }
            return ActionResult.success("删除成功");
        }

    }

    /**
     * 按发票号查询
     *
     * @param invoiceNumber 发票号
     * @return
     */
    @GetMapping("/invoiceNumber/{invoiceNumber}")
    public ActionResult checkInvoiceNumber(@PathVariable("invoiceNumber") String invoiceNumber) {
        // Returns every invoice matching the number. An empty list means no match; the caller
        // decides what a match means.
        List<RkContractInvoiceEntity> byInvoiceNumber = rkContractInvoiceService.getByInvoiceNumber(invoiceNumber);
        return ActionResult.success(byInvoiceNumber);
    }

    @GetMapping("/expressNumber/{expressNumber}")
    public ActionResult checkExpressNumber(@PathVariable("expressNumber") String expressNumber) {
        // Same pattern for express numbers: all matches are returned, possibly none.
        List<RkContractInvoiceEntity> list = rkContractInvoiceService.getByExpressNumber(expressNumber);
        return ActionResult.success(list);
    }

    /**
     * 领取
     *
     * @param invoiceReceiveCrForm
     * @return
     */
    @RepeatSubmit
    @PostMapping("receiver")
    public ActionResult receiver(@RequestBody RkContractInvoiceReceiveCrForm invoiceReceiveCrForm) {
        synchronized ($lock){
            // The invoice is loaded by the id inside the form, and a missing invoice ends the call
            // with a failure message.
            RkContractInvoiceEntity byId = rkContractInvoiceService.getById(invoiceReceiveCrForm.getId());
            if (ObjectUtil.isEmpty(byId)){
                return ActionResult.fail("发票不存在");
            }
            // Marks the invoice as received with 1, then copies only the five receiver fields. The
            // form is first converted to an entity through JSON, so its values arrive in the
            // entity's field types.
            byId.setIsReceiver(1);
            RkContractInvoiceEntity jsonToBean = JsonUtil.getJsonToBean(invoiceReceiveCrForm, RkContractInvoiceEntity.class);
            byId.setReceiver(jsonToBean.getReceiver());
            byId.setReceiverDepartment(jsonToBean.getReceiverDepartment());
            byId.setReceiverDepartmentTree(jsonToBean.getReceiverDepartmentTree());
            byId.setReceiverRemark(jsonToBean.getReceiverRemark());
            byId.setReceiverTime(jsonToBean.getReceiverTime());
            // The loaded entity is written back, so every field not set above keeps its stored
            // value.
            rkContractInvoiceService.update(invoiceReceiveCrForm.getId(),byId);
            return ActionResult.success("领取成功");
        }

    }

    /**
     * 导出发票明细Excel
     *
     * @param rkContractInvoiceDetailExport 查询条件
     * @return
     */
    @GetMapping("/Actions/Export/detail")
    public ActionResult ExportDetail(RkContractInvoiceDetailExport rkContractInvoiceDetailExport) {
        UserInfo userInfo = userProvider.get();
        // selectKey is a comma-separated list of column keys. Without it there is nothing to
        // export, so the request fails early.
        if (StringUtil.isEmpty(rkContractInvoiceDetailExport.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        // Only the detail lines of the one invoice named by invoiceId are exported.
        List<RkContractInvoiceDetailEntity> listByInvoiceId = contractInvoiceDetailService.getListByInvoiceId(rkContractInvoiceDetailExport.getInvoiceId());
        //将合同、客户、代理商ID替换为名称
        listByInvoiceId.stream().forEach(entity->{
            // The detail entities double as row holders: contractId, customerId and agentId are
            // overwritten with names. The column keys in creatModelExcelDeail keep those property
            // names, so the names appear under them.
            entity.setContractId(contractService.getById(entity.getContractId()).getContractName());
            // When customer and agent ids are equal, the customer's name fills both columns.
            // StrUtil.equals is null-safe and treats two nulls as equal. Otherwise the agent
            // record's name is looked up separately.
            if (StrUtil.equals(entity.getCustomerId(),entity.getAgentId())){
                entity.setCustomerId(Optional.ofNullable(crmCustomerService.getById(entity.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
                entity.setAgentId(entity.getCustomerId());
            }else{
                entity.setCustomerId(Optional.ofNullable(crmCustomerService.getById(entity.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
                entity.setAgentId(agentService.getById(entity.getAgentId()).getName());
            }
        });

        // Entities are serialized with dates as yyyy-MM-dd and parsed back into maps, one map per
        // row keyed by property name. This is the row shape ExcelExportUtil takes for map-based
        // export.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listByInvoiceId, "yyyy-MM-dd"));
        // Splitting on commas keeps request order. For example "invoiceNumber,invoiceAmount" gives
        // two keys, and so two columns in that order.
        String[] keys = !StringUtil.isEmpty(rkContractInvoiceDetailExport.getSelectKey()) ? rkContractInvoiceDetailExport.getSelectKey().split(",") : new String[]{};
        DownloadVO vo = creatModelExcelDeail(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL is how the sheet builder signals that writing or uploading failed.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
    /**
     * 导出Excel
     *
     * @param rkContractInvoicePaginationExportModel 查询条件
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkContractInvoicePaginationExportModel rkContractInvoicePaginationExportModel) throws IOException {
        // A missing selectKey is rejected before any query runs.
        if(StringUtil.isEmpty(rkContractInvoicePaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is converted into the regular pagination type, so the same filters
        // apply as on the list endpoint.
        RkContractInvoicePagination rkContractInvoicePagination = JsonUtil.getJsonToBean(rkContractInvoicePaginationExportModel, RkContractInvoicePagination.class);
        UserInfo userInfo = userProvider.get();
        if (CollectionUtil.isNotEmpty(rkContractInvoicePagination.getRegion())){
            List<String> searchRegion = CollectionUtil.list(false);
            rkContractInvoicePagination.getRegion().stream().forEach(l-> searchRegion.add(l.get(0)));
            rkContractInvoicePagination.setSearchRegion(searchRegion);
        }
        // Company scope comes from the caller's organization, as in countAmount.
        rkContractInvoicePagination.setCompanyId(userInfo.getOrganizeId());
        // getTypeList chooses rows by the client's dataType value; what each value selects is
        // decided by the service.
        List<RkContractInvoiceEntity> list = rkContractInvoiceService.getTypeList(rkContractInvoicePagination, rkContractInvoicePaginationExportModel.getDataType());
        List<RkContractInvoiceListVO> listVO = JsonUtil.getJsonToList(list, RkContractInvoiceListVO.class);
        // Row enrichment matches the list endpoint, plus two text fields made for the sheet:
        // invoiceDateDesc and isReceiverDesc.
        for (RkContractInvoiceListVO rkContractInvoiceVO : listVO) {
            rkContractInvoiceVO.setHandledBy(baseDataUtil.userSelectValueNoAccount(rkContractInvoiceVO.getHandledBy()));
            rkContractInvoiceVO.setRate(baseDataUtil.getDictName(rkContractInvoiceVO.getRate(), "invoiceRate"));
            rkContractInvoiceVO.setInvoiceType(baseDataUtil.getDictName(rkContractInvoiceVO.getInvoiceType(), "invoiceType"));
            rkContractInvoiceVO.setStateDesc(baseDataUtil.getDictName(rkContractInvoiceVO.getState(), "invoiceState"));
            rkContractInvoiceVO.setDeliveryPerson(baseDataUtil.userSelectValueNoAccount(rkContractInvoiceVO.getDeliveryPerson()));
            rkContractInvoiceVO.setDeliveryWay(baseDataUtil.getDictName(rkContractInvoiceVO.getDeliveryWay(),"deliveryWay"));
            rkContractInvoiceVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkContractInvoiceVO.getCreatorUserId()));
            // A row without an invoice date leaves invoiceDateDesc unset, so its cell stays empty.
            if (ObjectUtil.isNotNull(rkContractInvoiceVO.getInvoiceDate())) {
                rkContractInvoiceVO.setInvoiceDateDesc(DateUtil.dateToString(rkContractInvoiceVO.getInvoiceDate(),"yyyy-MM-dd"));
            }
            // An isReceiver of 1 gives "是"; any other value gives "否".
            rkContractInvoiceVO.setIsReceiverDesc(rkContractInvoiceVO.getIsReceiver()==1? "是" : "否");
            RkContractEntity byId = contractService.getById(rkContractInvoiceVO.getContractId());
            if (!ObjectUtil.isEmpty(byId)){
                rkContractInvoiceVO.setContractName(byId.getContractName());
                rkContractInvoiceVO.setCustomerName(Optional.ofNullable(crmCustomerService.getById(byId.getCustomerId())).map(CrmCustomerEntity::getName).orElse(""));
                if(!ObjectUtil.isEmpty(byId.getIsAgent()) && byId.getIsAgent() == 1){
                    rkContractInvoiceVO.setAgentName(agentService.getById(byId.getAgentId()).getName());
                }else{
                    rkContractInvoiceVO.setAgentName(rkContractInvoiceVO.getCustomerName());
                }
                rkContractInvoiceVO.setContractCode(byId.getContractCode());
                rkContractInvoiceVO.setRegion(baseDataUtil.provinceData(byId.getRegion()));
            }
            List<RkContractInvoiceDetailEntity> listByInvoiceId = contractInvoiceDetailService.getListByInvoiceId(rkContractInvoiceVO.getId());
            String collect = listByInvoiceId.stream().map(RkContractInvoiceDetailEntity::getInvoiceNumber).collect(Collectors.joining(","));
            rkContractInvoiceVO.setInvoiceNumber(collect);
        }
        // Serialization uses full date-time, so date fields without a text twin, such as
        // creatorTime, appear as yyyy-MM-dd HH:mm:ss.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkContractInvoicePaginationExportModel.getSelectKey()) ? rkContractInvoicePaginationExportModel.getSelectKey().split(",") : new String[]{};
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the invoice sheet from map rows and the chosen keys, writes it to the configured
     * temporary folder, uploads it, and returns its name and download URL. Any failure leaves the
     * URL empty.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        //待处理列表初始化
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each known key adds one column with a fixed header, in the order the keys were given.
        // Unknown keys are skipped, and a key given twice yields two columns.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同对象", "agentName"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "isReceiverDesc":
                        entitys.add(new ExcelExportEntity("是否领取", "isReceiverDesc"));
                        break;
                    case "region":
                        entitys.add(new ExcelExportEntity("大区", "region"));
                        break;
                    case "handledBy":
                        entitys.add(new ExcelExportEntity("开票人", "handledBy"));
                        break;
                    case "invoiceNumber":
                        entitys.add(new ExcelExportEntity("发票号", "invoiceNumber"));
                        break;
                    case "invoiceDateDesc":
                        entitys.add(new ExcelExportEntity("开票日期", "invoiceDateDesc"));
                        break;
                    case "rate":
                        entitys.add(new ExcelExportEntity("税率", "rate"));
                        break;
                    case "invoiceAmount":
                        ExcelExportEntity excelExportEntity = new ExcelExportEntity("发票金额(元)", "invoiceAmount");
                        // invoiceAmount is given easypoi export type 10 instead of the default.
                        // The other columns here, taxAmount included, keep the default type.
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "taxAmount":
                        entitys.add(new ExcelExportEntity("税额(元)", "taxAmount"));
                        break;
                    case "invoiceType":
                        entitys.add(new ExcelExportEntity("发票类型", "invoiceType"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("登记人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("登记日期", "creatorTime"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "stateDesc":
                        entitys.add(new ExcelExportEntity("状态", "stateDesc"));
                        break;
                    case "deliveryPerson":
                        entitys.add(new ExcelExportEntity("送票人", "deliveryPerson"));
                        break;
                    case "deliveryWay":
                        entitys.add(new ExcelExportEntity("送票方式", "deliveryWay"));
                        break;
                    case "hospitalPerson":
                        entitys.add(new ExcelExportEntity("签收人", "hospitalPerson"));
                        break;
                    case "expressNumber":
                        entitys.add(new ExcelExportEntity("快递单号", "expressNumber"));
                        break;
                    case "expressRemark":
                        entitys.add(new ExcelExportEntity("快递备注", "expressRemark"));
                        break;
                    default:
                        break;
                }
            }
        }
        // No title row is written because the title is null; the second argument names the sheet.
        // XSSF makes the workbook the .xlsx format.
        ExportParams exportParams = new ExportParams(null, "发票信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // A blank workbook is made first, so an export with no matching columns still produces
            // a file with one empty sheet. When there are columns, the workbook easypoi builds
            // replaces it.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name is a fixed prefix, the current date as yyyyMMdd, an underscore, a
                // random id and .xlsx. The random id keeps two exports on the same day apart.
                String name = "发票信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The target path passes through XSSEscape.escapePath before the stream opens.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // After the local write, the file is uploaded to the configured storage type
                    // under the temporary folder. The download URL is then built from the string
                    // userId#name#Temporary.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName
                            , "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream closes before the workbook, because the finally blocks are
                    // nested.
                    output.close();
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed. The returned vo then has no URL, which every
            // caller in this class turns into an export failure response.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * Same flow as creatModelExcel, applied to invoice detail rows, with its own keys, headers,
     * sheet name and file prefix.
     */
    public DownloadVO creatModelExcelDeail(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        //待处理列表初始化
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    // Keys are detail entity property names. contractId, agentId and customerId
                    // already hold names at this point, which is why their headers name a
                    // contract, a contract party and an end user.
                    case "contractId":
                        entitys.add(new ExcelExportEntity("合同名称", "contractId"));
                        break;
                    case "agentId":
                        entitys.add(new ExcelExportEntity("合同对象", "agentId"));
                        break;
                    case "customerId":
                        entitys.add(new ExcelExportEntity("最终用户", "customerId"));
                        break;
                    case "invoiceNumber":
                        entitys.add(new ExcelExportEntity("发票号", "invoiceNumber"));
                        break;
                    case "invoiceAmount":
                        // All three amount columns of the detail sheet, invoice amount, amount
                        // excluding tax and tax, use export type 10.
                        final ExcelExportEntity invoiceAmount = new ExcelExportEntity("发票金额(元)", "invoiceAmount");
                        invoiceAmount.setType(10);
                        entitys.add(invoiceAmount);
                        break;
                    case "amountExcludingTax":
                        final ExcelExportEntity amountExcludingTax = new ExcelExportEntity("不含税金额(元)", "amountExcludingTax");
                        amountExcludingTax.setType(10);
                        entitys.add(amountExcludingTax);
                        break;
                    case "taxAmount":
                        final ExcelExportEntity taxAmount = new ExcelExportEntity("税额(元)", "taxAmount");
                        taxAmount.setType(10);
                        entitys.add(taxAmount);
                        break;
                    case "invoiceDate":
                        entitys.add(new ExcelExportEntity("开票日期", "invoiceDate"));
                        break;
                    default:
                        break;
                }
            }
        }
        ExportParams exportParams = new ExportParams(null, "发票明细信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                String name = "发票明细信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName
                            , "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    output.close();
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 模板下载
     *
     * @return ignore
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Nothing is generated here. The response carries the fixed template file name and a URL
        // built by uploaderFile from the model download endpoint prefix and
        // userId#fileName#Temporary.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("销售发票导入模板.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "销售发票导入模板.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            // A failure is only logged; the response is still a success, possibly without a URL.
            log.error("信息导出Excel错误:" + e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导入预览
     *
     * @param fileName 文件名
     * @return ignore
     */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // The file name is checked before use, so it cannot resolve outside the temporary folder.
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("文件名不合法");
        }
        // The uploaded file is copied from the configured storage into the local temporary folder
        // and then parsed from there.
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        // Rows are mapped onto ContractInvoiceImportVO by ExcelUtil, with 0 and 1 passed as its
        // row arguments.
        List<ContractInvoiceImportVO> ImportList = ExcelUtil.importExcel(temporary, 0, 1, ContractInvoiceImportVO.class);
        if (CollectionUtil.isEmpty(ImportList)) {
            return ActionResult.fail("导入数据不能为空");
        }
        // At most 3000 rows are allowed: 3000 passes and 3001 is rejected.
        if (ImportList.size() > 3000) {
            return ActionResult.fail("最多导入数据3000条");
        }
        // The service builds the preview map from the parsed rows; this step saves nothing.
        Map<String, Object> map = rkContractInvoiceService.importPreview(ImportList);

        return ActionResult.success(map);
    }

    /**
     * Accepts a file name only if folder plus name, made absolute and normalized, lies strictly
     * below the folder. With base /tmp/, "a.xlsx" gives /tmp/a.xlsx and is accepted, while
     * "../etc/x" normalizes to /etc/x and is rejected. Path.startsWith compares whole name
     * elements, so with base /tmp and no trailing separator, "a.xlsx" gives /tmpa.xlsx and is
     * rejected.
     */
    private static boolean isInsideFolder(String base, String fileName) {
        // A null or empty name is refused before any path work.
        if (StrUtil.isEmpty(fileName)) {
            return false;
        }
        // A null base becomes the empty string, which resolves to the current working directory.
        String folder = base == null ? "" : base;
        try {
            Path basePath = Paths.get(folder).toAbsolutePath().normalize();
            Path target = Paths.get(folder + fileName).toAbsolutePath().normalize();
            // Equality with the base is refused, so a name such as "." that normalizes back to the
            // folder itself does not pass.
            return target.startsWith(basePath) && !target.equals(basePath);
        } catch (InvalidPathException e) {
            // A string that cannot be formed into a path makes Paths.get throw, and that counts as
            // outside the folder.
            return false;
        }
    }

    /**
     * 导入数据
     * @return ignore
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<ContractInvoiceImportReturnVO> ImportData(@RequestBody ContractInvoiceImportVO data) {
        // The second import step. Rows in the request's list are re-read as import view objects,
        // then the service saves them and returns the result summary.
        List<ContractInvoiceImportVO> dataList = JsonUtil.getJsonToList(data.getList(), ContractInvoiceImportVO.class);
        ContractInvoiceImportReturnVO result = rkContractInvoiceService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * 导出异常报告
     * @return ignore
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody ContractInvoiceImportVO data) {
        // The reported rows are passed as plain objects, together with an empty
        // ContractInvoiceImportVO, to the service that writes the error report.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = rkContractInvoiceService.exportExceptionData(dataList, new ContractInvoiceImportVO());
        // As with the other exports, an empty URL from the service means the report could not be
        // produced.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
}

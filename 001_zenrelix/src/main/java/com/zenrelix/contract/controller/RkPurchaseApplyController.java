/*
 * Serves the purchase application REST endpoints: each application is a header row with child
 * line-item rows, tied either to a sales contract or to a no-contract sale, and run through a
 * workflow. create and update share the lock field, so within this controller instance only one of
 * them runs its body at a time; each resolves the sale person's manager chain through getHeaderId,
 * writes the header, writes fresh child rows, reports plan quantities when submitting, and hands
 * the form to FlowUtil.saveOrSubmit. Excel import takes three calls in order: Uploader stores the
 * file under a generated name in the temporary directory, ImportPreview parses that name, and
 * ImportData saves the rows the client sends back. The other endpoints list headers or child rows
 * with their flow state, attach a procurement contract to child rows, and total a supplier's
 * procurement.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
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
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyListEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyCrForm;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyExcelModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyInfoVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListModel;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListPagination;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyPagination;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyUpForm;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistInfoVO;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractVerifyService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.service.RkPurchaseApplyListService;
import com.zenrelix.contract.service.RkPurchaseApplyService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanUpCountVO;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.supplier.model.supplier.SupplierPagination;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationInfoVO;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
* 采购申请主表
*/
@RestController
@Api(tags = "采购申请主表", value = "contract")
@RequestMapping("/api/contract/PurchaseApply")
public class RkPurchaseApplyController {

    /**
     * Written to only by TemplateDownload, when building the download link throws.
     */
    private static final Logger log = LoggerFactory.getLogger(RkPurchaseApplyController.class);

    /**
     * Pages header rows through the service, rewrites the user id columns for display, converts
     * them to list VOs, then adds each row's company short name and flow state. The pagination in
     * the reply is copied from the request object after getList has run.
     */
    @PostMapping("/getList")
    public ActionResult list (@RequestBody RkPurchaseApplyPagination rkPurchaseApplyPagination) throws IOException {

        List<RkPurchaseApplyEntity> list = rkPurchaseApplyService.getList(rkPurchaseApplyPagination);
        for (RkPurchaseApplyEntity entity : list) {
            // The ids are replaced on the entities before the JSON copy, so each VO carries
            // whatever baseDataUtil.userSelectValue returns for the id rather than the raw id.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<RkPurchaseApplyListVO> listVO = JsonUtil.getJsonToList(list, RkPurchaseApplyListVO.class);
        for (RkPurchaseApplyListVO vo : listVO) {
            // One organize lookup per row, keyed by the row's company id.
            vo.setCompanyName(organizeService.getInfo(vo.getCompanyId()).getShortName());
            // The flow state comes from the submitted task found for the header id; when none is
            // found, flowState is set to null explicitly rather than left as copied.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request pagination object is mapped field by field onto PaginationVO, so page
        // settings go back unchanged.
        PaginationVO page = JsonUtil.getJsonToBean(rkPurchaseApplyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Returns the manager id of the given user, or an empty string when the user is not found.
     * create and update call it up to three times in a row to climb from the sale person to three
     * levels of managers; for example, if saler A has manager B, B has manager C and C has none,
     * the header gets saleHeader B, saleHeaderHigh C, and saleHeaderHigher is C's empty manager
     * value.
     */
    private String getHeaderId(String userId) {
        String headerId = "";
        UserEntity userInfo = userService.getInfo(userId);
        if(ObjectUtil.isNotEmpty(userInfo)) {
            // If the user exists but has no manager, this returns whatever getManagerId holds,
            // which callers test with StrUtil.isNotEmpty before climbing further.
            headerId = userInfo.getManagerId();
        }
        return headerId;
    }

    /**
     * Monitor shared by create and update, so bill number generation, applyCode lookups and the
     * inserts of one request are not interleaved with another request in this instance.
     */
    private final Object lock = new Object[0];

     /*
     基础服务
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current user's id, organization and name for every write in this controller.
     */
    @Autowired
    private UserProvider userProvider;

    /**
    * 采购申请主表
    */
    @Autowired
    private RkPurchaseApplyService rkPurchaseApplyService;
    /**
     * 采购申请子表
     */
    @Autowired
    private RkPurchaseApplyListService rkPurchaseApplyListService;
    /**
     * 配置文件
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkMaterialService rkMaterialService;
    @Autowired
    private RkContractVerifyService rkContractVerifyService;
    @Autowired
    private RkContractService rkContractService;
    /**
     * Used only by findEvaluation to fetch a supplier's procurement rows.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private UserService userService;
    /**
     * Receives the quantities of plan-linked child rows when an application is submitted.
     */
    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;
    @Autowired
    private OrganizeService organizeService;
    /**
     * Source of the sale person and contract code and name when an application is tied to a
     * no-contract sale.
     */
    @Autowired
    private SaleNoContractService saleNoContractService;

    /**
    * 新建
    */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String,Object> crData) throws DataException, WorkFlowException {
        // Everything that reads numbers or writes rows runs inside the lock; the @DSTransactional
        // annotation makes the header, child rows and plan update part of one transaction.
        synchronized (lock) {

            // The raw map is converted to the create form; all later reads use this form, not the
            // map.
            RkPurchaseApplyCrForm rkpurchaseapplyCrForm = JsonUtil.getJsonToBean(crData, RkPurchaseApplyCrForm.class);

            // Fixed workflow engine id passed to FlowUtil.saveOrSubmit; update uses the same
            // literal, so the two must change together.
            String flowEngineId = "496228014200196613";
            // Generated before saving so the header, every child row's parentId and the workflow
            // instance all use the same id.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            // The child rows take their company from this organization id.
            String organizeId = userInfo.getOrganizeId();
            //创建人
            rkpurchaseapplyCrForm.setCreatorUserId(userInfo.getUserId());
            //创建时间
            rkpurchaseapplyCrForm.setCreatorTime(DateUtil.getNow());
            //生成编号
            rkpurchaseapplyCrForm.setFormId(baseDataUtil.getBillNumber("PurchaseApply", false));

            //费用归属
            rkpurchaseapplyCrForm.setFeeBelongName(baseDataUtil.getDictName(rkpurchaseapplyCrForm.getFeeBelong(), "feeBelongOptions"));

            // Id, company and creator fields are set on the entity after the copy, so any values
            // the client sent for them are overwritten.
            RkPurchaseApplyEntity entity =JsonUtil.getJsonToBean(rkpurchaseapplyCrForm,RkPurchaseApplyEntity.class);
            entity.setId(mainId);
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setCreatorUserName(userInfo.getRealName());
            // The entity's creator time is set again here with new Date(), replacing the value
            // copied from the form.
            entity.setCreatorTime(new Date());
            entity.setCreatorUserId(userInfo.getUserId());
            //查询销售合同
            String contractCode = "";
            String contractName = "";
            // Sales contract branch: when the contract exists it supplies the sale person, up to
            // three manager levels, and the contract code and name used for child rows and the
            // flow title.
            if (ObjectUtil.isNotEmpty(rkpurchaseapplyCrForm.getXsId())) {
                RkContractEntity rkContractEntity = rkContractService.getById(rkpurchaseapplyCrForm.getXsId());
                if(ObjectUtil.isNotEmpty(rkContractEntity)) {
                    entity.setSaleId(rkContractEntity.getSalerId());
                    //查找销售的上级
                    if(ObjectUtil.isNotEmpty(rkContractEntity.getSalerId())) {
                        String hearder = getHeaderId(rkContractEntity.getSalerId());
                        entity.setSaleHeader(hearder);
                        //查找销售上级的上级
                        if(StrUtil.isNotEmpty(hearder)) {
                            String hearderHigh = getHeaderId(hearder);
                            entity.setSaleHeaderHigh(hearderHigh);
                            //查找销售上级的上级的上级
                            if(StrUtil.isNotEmpty(hearderHigh)) {
                                String hearderHigher= getHeaderId(hearderHigh);
                                entity.setSaleHeaderHigher(hearderHigher);
                            }
                        }
                    }
                    contractCode = rkContractEntity.getContractCode();
                    contractName = rkContractEntity.getContractName();
                }}
            // Runs after the contract branch, so when both ids are given the no-contract sale's
            // saleId, code and name replace the contract's; header fields are replaced only as far
            // as this chain reaches.
            if (ObjectUtil.isNotEmpty(rkpurchaseapplyCrForm.getNoContractId())){
                SaleNoContractEntity saleNoContractEntity = saleNoContractService.getById(rkpurchaseapplyCrForm.getNoContractId());
                if (ObjectUtil.isNotEmpty(saleNoContractEntity)){
                    entity.setSaleId(saleNoContractEntity.getSalerId());
                    //查找销售的上级
                    if(ObjectUtil.isNotEmpty(saleNoContractEntity.getSalerId())) {
                        String hearder = getHeaderId(saleNoContractEntity.getSalerId());
                        entity.setSaleHeader(hearder);
                        //查找销售上级的上级
                        if(StrUtil.isNotEmpty(hearder)) {
                            String hearderHigh = getHeaderId(hearder);
                            entity.setSaleHeaderHigh(hearderHigh);
                            //查找销售上级的上级的上级
                            if(StrUtil.isNotEmpty(hearderHigh)) {
                                String hearderHigher= getHeaderId(hearderHigh);
                                entity.setSaleHeaderHigher(hearderHigher);
                            }
                        }
                    }
                    contractCode = saleNoContractEntity.getContractCode();
                    contractName = saleNoContractEntity.getContractName();
                }
            }

            // The header is saved before its children so they can reference entity.getId().
            rkPurchaseApplyService.save(entity);
            //采购申请从表
            List<DictionaryDataEntity> contractRate = dictionaryDataService.getDicList("4360623057975783731");

            // Child rows come from the form's list; an empty list saves only the header.
            List<RkPurchaseApplyListEntity> ContractPurchaseApplyListList = JsonUtil.getJsonToList(rkpurchaseapplyCrForm.getContractpurchaseapplyList(), RkPurchaseApplyListEntity.class);

            // Collects plan id and quantity for rows that came from a purchase plan.
            List<OaPurchasePlanUpCountVO> planList=new ArrayList<>();
            for (RkPurchaseApplyListEntity entitys : ContractPurchaseApplyListList){
                // Every row gets a fresh id and is parented to the new header, so ids sent by the
                // client are discarded.
                entitys.setId(RandomUtil.uuId());
                entitys.setParentId(entity.getId());
                entitys.setCompanyId(organizeId);
                entitys.setProjectId(entity.getProjectId());
                entitys.setApplyUserId(userInfo.getUserId());
                entitys.setCreatorUserId(userInfo.getUserId());
                entitys.setCreatorTime(DateUtil.getNowDate());
                // Each child row starts with the Handle code as its main flow status.
                entitys.setMainFlowStatus(FlowTaskStatusEnum.Handle.getCode());
                //采购税率
                if (CollectionUtil.isNotEmpty(contractRate)) {
                    for (DictionaryDataEntity dictionaryDataEntity : contractRate) {
                        if (entitys.getApplyTaxRate().equals(dictionaryDataEntity.getFullName())) {
                            entitys.setApplyTaxRate(dictionaryDataEntity.getId());
                            break;
                        }
                    }
                }
                // Creator time is set a second time, so new Date() wins over the DateUtil value
                // above.
                entitys.setCreatorUserId(userInfo.getUserId());
                entitys.setCreatorTime(new Date());
                // A client-supplied applyCode is kept; otherwise maxApplyCode is asked for the key
                // xsCode + "-" + materialCode, for example "XS01-M9" for contract code XS01 and
                // material M9. A null xsCode is concatenated as the text "null".
                entitys.setApplyCode(entitys.getApplyCode() == null ? rkPurchaseApplyListService.maxApplyCode(rkpurchaseapplyCrForm.getXsCode() + "-" + entitys.getMaterialCode()) : entitys.getApplyCode());
                // Of the three values set here only xsId lasts, because xsCode and xsName are
                // overwritten just below with the looked-up code and name, which stay empty
                // strings when no contract or no-contract sale was found.
                if (ObjectUtil.isNotEmpty(rkpurchaseapplyCrForm.getXsId())){
                    entitys.setXsCode(rkpurchaseapplyCrForm.getXsCode());
                    entitys.setXsName(contractName);
                    entitys.setXsId(rkpurchaseapplyCrForm.getXsId());
                }
                  //项目经理取当前用户
                entitys.setXmjl(userInfo.getUserId());
                entitys.setXsCode(contractCode);
                entitys.setXsName(contractName);
                if (ObjectUtil.isNotEmpty(rkpurchaseapplyCrForm.getNoContractId())){
                    entitys.setNoContractId(rkpurchaseapplyCrForm.getNoContractId());
                }
                //申报数量、单价为空时给默认值
                if(ObjectUtil.isEmpty(entitys.getApplyCount())){
                    entitys.setApplyCount(BigDecimal.ONE);
                }
                if(ObjectUtil.isEmpty(entitys.getApplyPrice())){
                    entitys.setApplyPrice(BigDecimal.ZERO);
                }//赋申请原值
                // The original quantity, price and rate are captured after defaults and after the
                // rate-to-id mapping, so originalApplyTaxRate holds the dictionary id when a match
                // was found.
                entitys.setOriginalApplyCount(entitys.getApplyCount());
                entitys.setOriginalApplyPrice(entitys.getApplyPrice());
                entitys.setOriginalApplyTaxRate(entitys.getApplyTaxRate());
                rkPurchaseApplyListService.save(entitys);
                //老采购申请
                if (StrUtil.isNotEmpty(entitys.getPlanId())&&StrUtil.isEmpty(entitys.getConsumingDetailId())){
                    OaPurchasePlanUpCountVO plan=new OaPurchasePlanUpCountVO();
                    plan.setAmount(entitys.getApplyCount().toString());
                    plan.setPlanId(entitys.getPlanId());
                    planList.add(plan);
                }
            }

            // Status 1 submits and adds the collected quantities to the plans' applied counts;
            // status 0 saves a draft and leaves the plans untouched.
            if (rkpurchaseapplyCrForm.getStatus() == 1) {
                oaPurchasePlanService.updateAppliedCount(planList,"add");
            }

            //流程启动
            //流程自动发起时销售的上级取主表上的销售 上级 上上级查看
            rkpurchaseapplyCrForm.setSaleId(entity.getSaleId());
            rkpurchaseapplyCrForm.setSaleHeader(entity.getSaleHeader());
            rkpurchaseapplyCrForm.setSaleHeaderHigh(entity.getSaleHeaderHigh());
            rkpurchaseapplyCrForm.setSaleHeaderHigher(entity.getSaleHeaderHigher());
            // The flow title is contract code and name joined without a separator, for example
            // "HT01" and "Pump" give "HT01Pump", and both empty give an empty title.
            FlowUtil.saveOrSubmit(rkpurchaseapplyCrForm.getTaskId(), flowEngineId, rkpurchaseapplyCrForm.getTemplateId(), mainId, rkpurchaseapplyCrForm, rkpurchaseapplyCrForm.getStatus(),contractCode+contractName);
            // A draft returns the TS reminder type; any other status falls through to the SUCCEED
            // type after the lock is released.
            if (rkpurchaseapplyCrForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }
        }
        return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
    }

    /**
    * 信息
    */
    @GetMapping("/{id}")
    public ActionResult<RkPurchaseApplyInfoVO> info(@PathVariable("id") String id){

        // Loads the header, maps it to the info VO and attaches its child rows.
        RkPurchaseApplyEntity entity = rkPurchaseApplyService.getInfo(id);
        RkPurchaseApplyInfoVO vo = JsonUtil.getJsonToBean(entity, RkPurchaseApplyInfoVO.class);
        // Creator and modifier ids are replaced with the display values from baseDataUtil.
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if((vo.getCreatorTime()!=null)){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if((vo.getLastModifyTime()!=null)){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }

                //采购申请从表
        List<RkPurchaseApplyListEntity> ContractPurchaseApplyListList = rkPurchaseApplyService.GetRkPurchaseApplyListList(id);
        ContractPurchaseApplyListList.stream().forEach(purchase -> {
            // Turns the stored tax rate dictionary id back into its name using the contractRate
            // dictionary, the reverse of the mapping done in create and update.
            purchase.setApplyTaxRate(baseDataUtil.getDictName(purchase.getApplyTaxRate(), "contractRate"));
        });

        // The children are returned as RkPurchaseApplyListModel objects inside the VO.
        vo.setContractpurchaseapplyList(JsonUtil.getJsonToList(ContractPurchaseApplyListList, RkPurchaseApplyListModel.class));

        return ActionResult.success(vo);
    }

    /**
    * 修改
    */
    @PutMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,@RequestBody @Valid Map<String,Object> upData) throws DataException, WorkFlowException {
        // Shares the lock with create, so an update never runs its body at the same time as a
        // create in this instance.
        synchronized (lock) {
            RkPurchaseApplyUpForm rkPurchaseApplyUpForm = JsonUtil.getJsonToBean(upData, RkPurchaseApplyUpForm.class);

            // Same workflow engine id as in create.
            String flowEngineId = "496228014200196613";

            UserInfo userInfo=userProvider.get();
            // The stored header is loaded first; when it is missing the method returns a failure
            // and writes nothing.
            RkPurchaseApplyEntity entity = rkPurchaseApplyService.getInfo(id);
            if(entity != null) {
                //修改人
                rkPurchaseApplyUpForm.setLastModifyUserId(userInfo.getUserId());
                //修改时间
                rkPurchaseApplyUpForm.setLastModifyTime(DateUtil.getNow());
                //费用归属
                rkPurchaseApplyUpForm.setFeeBelongName(baseDataUtil.getDictName(rkPurchaseApplyUpForm.getFeeBelong(), "feeBelongOptions"));
                // The new header is built from the form, with creator id and time copied from the
                // stored row so an update does not lose them.
                RkPurchaseApplyEntity subentity = JsonUtil.getJsonToBean(rkPurchaseApplyUpForm, RkPurchaseApplyEntity.class);

                subentity.setCreatorUserId(entity.getCreatorUserId());
                subentity.setCreatorTime(entity.getCreatorTime());
                //查询销售合同
                String contractCode = "";
                String contractName = "";
                // contractCode and contractName found here feed the child rows and the flow title,
                // as in create.
                if (ObjectUtil.isNotEmpty(rkPurchaseApplyUpForm.getXsId())) {
                    RkContractEntity rkContractEntity = rkContractService.getById(rkPurchaseApplyUpForm.getXsId());
                    if (ObjectUtil.isNotEmpty(rkContractEntity)) {
                        entity.setSaleId(rkContractEntity.getSalerId());
                        //查找销售的上级
                        if (ObjectUtil.isNotEmpty(rkContractEntity.getSalerId())) {
                            String hearder = getHeaderId(rkContractEntity.getSalerId());
                            entity.setSaleHeader(hearder);
                            //查找销售上级的上级
                            if (StrUtil.isNotEmpty(hearder)) {
                                String hearderHigh = getHeaderId(hearder);
                                entity.setSaleHeaderHigh(hearderHigh);
                                //查找销售上级的上级的上级
                                if (StrUtil.isNotEmpty(hearderHigh)) {
                                    String hearderHigher = getHeaderId(hearderHigh);
                                    entity.setSaleHeaderHigher(hearderHigher);
                                }
                            }
                        }
                        contractCode = rkContractEntity.getContractCode();
                        contractName = rkContractEntity.getContractName();
                    }
                }
                if (ObjectUtil.isNotEmpty(rkPurchaseApplyUpForm.getNoContractId())){
                    SaleNoContractEntity saleNoContractEntity = saleNoContractService.getById(rkPurchaseApplyUpForm.getNoContractId());
                    if (ObjectUtil.isNotEmpty(saleNoContractEntity)){
                        entity.setSaleId(saleNoContractEntity.getSalerId());
                        //查找销售的上级
                        if(ObjectUtil.isNotEmpty(saleNoContractEntity.getSalerId())) {
                            String hearder = getHeaderId(saleNoContractEntity.getSalerId());
                            entity.setSaleHeader(hearder);
                            //查找销售上级的上级
                            if(StrUtil.isNotEmpty(hearder)) {
                                String hearderHigh = getHeaderId(hearder);
                                entity.setSaleHeaderHigh(hearderHigh);
                                //查找销售上级的上级的上级
                                if(StrUtil.isNotEmpty(hearderHigh)) {
                                    String hearderHigher= getHeaderId(hearderHigh);
                                    entity.setSaleHeaderHigher(hearderHigher);
                                }
                            }
                        }
                        contractCode = saleNoContractEntity.getContractCode();
                        contractName = saleNoContractEntity.getContractName();
                    }
                }

                // The header is replaced before its child rows are rebuilt.
                rkPurchaseApplyService.update(id, subentity);
                //采购申请从表
                List<RkPurchaseApplyListEntity> ContractPurchaseApplyListList = JsonUtil.getJsonToList(rkPurchaseApplyUpForm.getContractpurchaseapplyList(), RkPurchaseApplyListEntity.class);

                // Every existing child row of this header is deleted and the submitted list is
                // inserted again with new ids, so child row ids change on every update and any
                // field a client leaves out of a row is not carried over from the deleted row.
                QueryWrapper<RkPurchaseApplyListEntity> ContractPurchaseApplyListqueryWrapper = new QueryWrapper<>();
                ContractPurchaseApplyListqueryWrapper.lambda().eq(RkPurchaseApplyListEntity::getParentId, entity.getId());
                rkPurchaseApplyListService.remove(ContractPurchaseApplyListqueryWrapper);

                //采购税率
                List<DictionaryDataEntity> contractRate = dictionaryDataService.getDicList("4360623057975783731");
                List<OaPurchasePlanUpCountVO> planList=new ArrayList<>();
                for (RkPurchaseApplyListEntity entitys : ContractPurchaseApplyListList) {
                    // Same per-row setup as in create, except that last-modify fields are set
                    // instead of a second creator time.
                    entitys.setId(RandomUtil.uuId());
                    entitys.setParentId(entity.getId());
                    entitys.setCompanyId(userInfo.getOrganizeId());
                    entitys.setProjectId(subentity.getProjectId());
                    entitys.setApplyUserId(userInfo.getUserId());
                    entitys.setCreatorUserId(userInfo.getUserId());
                    entitys.setCreatorTime(DateUtil.getNowDate());
                    // Set on every row, including to null when the form has no no-contract id.
                    entitys.setNoContractId(rkPurchaseApplyUpForm.getNoContractId());
                    entitys.setMainFlowStatus(FlowTaskStatusEnum.Handle.getCode());
                    //采购税率
                    if (CollectionUtil.isNotEmpty(contractRate)) {
                        // Same name-to-id tax rate mapping as in create.
                        for (DictionaryDataEntity dictionaryDataEntity : contractRate) {
                            if (entitys.getApplyTaxRate().equals(dictionaryDataEntity.getFullName())) {
                                entitys.setApplyTaxRate(dictionaryDataEntity.getId());
                                break;
                            }
                        }
                    }
                    entitys.setLastModifyUserId(userInfo.getUserId());
                    entitys.setLastModifyTime(new Date());
                    // Keeps a submitted applyCode, otherwise draws one from the key xsCode + "-" +
                    // materialCode, as in create.
                    entitys.setApplyCode(entitys.getApplyCode() == null ? rkPurchaseApplyListService.maxApplyCode(rkPurchaseApplyUpForm.getXsCode() + "-" + entitys.getMaterialCode()) : entitys.getApplyCode());
                    if (ObjectUtil.isNotEmpty(rkPurchaseApplyUpForm.getXsId())){
                        entitys.setXsId(rkPurchaseApplyUpForm.getXsId());
                    }
                        //项目经理取当前用户
                    entitys.setXmjl(userInfo.getUserId());
                    // Overwrites code and name with the looked-up values, which are empty strings
                    // when no contract was found.
                    entitys.setXsCode(contractCode);
                    entitys.setXsName(contractName);

                    entitys.setXmjl(userInfo.getUserId());
                    // Unlike create, no defaults are applied to quantity and price before the
                    // original values are captured from the submitted ones.
                    entitys.setOriginalApplyCount(entitys.getApplyCount());
                    entitys.setOriginalApplyPrice(entitys.getApplyPrice());
                    entitys.setOriginalApplyTaxRate(entitys.getApplyTaxRate());
                    rkPurchaseApplyListService.save(entitys);
                    //老采购申请
                    if (StrUtil.isNotEmpty(entitys.getPlanId())&&StrUtil.isEmpty(entitys.getConsumingDetailId())){
                        OaPurchasePlanUpCountVO plan=new OaPurchasePlanUpCountVO();
                        plan.setAmount(entitys.getApplyCount().toString());
                        plan.setPlanId(entitys.getPlanId());
                        planList.add(plan);
                    }
                }

                // Status 1 adds the collected plan quantities with the add mode, as in create.
                if (rkPurchaseApplyUpForm.getStatus() == 1) {
                    oaPurchasePlanService.updateAppliedCount(planList,"add");
                }
                //流程自动发起时销售的上级取主表上的销售 上级 上上级查看
                rkPurchaseApplyUpForm.setSaleId(subentity.getSaleId());
                rkPurchaseApplyUpForm.setSaleHeader(subentity.getSaleHeader());
                rkPurchaseApplyUpForm.setSaleHeaderHigh(subentity.getSaleHeaderHigh());
                rkPurchaseApplyUpForm.setSaleHeaderHigher(subentity.getSaleHeaderHigher());
                // The existing header id is used as the process id, so the same workflow instance
                // is saved or submitted again.
                FlowUtil.saveOrSubmit(rkPurchaseApplyUpForm.getTaskId(), flowEngineId, rkPurchaseApplyUpForm.getTemplateId(), id, rkPurchaseApplyUpForm, rkPurchaseApplyUpForm.getStatus(),contractCode+contractName);
                // A draft returns TS; any other status returns SUCCEED.
                if (rkPurchaseApplyUpForm.getStatus() == 0) {
                    return ActionResult.success(CrmReminderEnum.TS.getType());
                }
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }else {
                return ActionResult.fail("更新失败，数据不存在");
            }
        }
    }


    /**
    * 删除
    */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing header still returns success, so deleting twice does not fail.
        RkPurchaseApplyEntity entity = rkPurchaseApplyService.getInfo(id);
        if(entity!= null){
            // When a submitted task exists for this header, its process is deleted first; a
            // WorkFlowException is printed and the header and rows are still deleted.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,FlowTaskEntity::getId,FlowTaskEntity::getStatus);
            if (taskEntity != null) {
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                }
            }

            // The header is deleted, then all child rows whose parentId matches it.
            rkPurchaseApplyService.delete(entity);
                  //采购申请从表
            QueryWrapper<RkPurchaseApplyListEntity> queryWrapperContractPurchaseApplyList = new QueryWrapper<>();
            queryWrapperContractPurchaseApplyList.lambda().eq(RkPurchaseApplyListEntity::getParentId, entity.getId());
            rkPurchaseApplyListService.remove(queryWrapperContractPurchaseApplyList);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 上传Excel文件
     *
     * @return
     */
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult Uploader() {
        // Only the first uploaded file is handled.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        // The extension check uses endsWith, which is case-sensitive, so a name ending in .XLSX is
        // rejected.
        if (!file.getOriginalFilename().endsWith(".xlsx") && !file.getOriginalFilename().endsWith(".xls")) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String filePath = configValueUtil.getTemporaryFilePath();
        // The stored name is a fresh uuid plus the file type, so the client's file name never
        // reaches the disk path; the client gets this name back to pass to ImportPreview.
        String fileName = RandomUtil.uuId() + "." + UpUtil.getFileType(file);
        fileName = XSSEscape.escape(fileName);
        FileUtil.upFile(file, filePath, fileName);
        DownloadVO vo = DownloadVO.builder().build();
        vo.setName(fileName);
        return ActionResult.success(vo);
    }

    /**
     * 导入预览
     *
     * @param fileName
     * @return
     */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult ImportPreview(String fileName) {
        // Rejects empty names and names containing a slash, a backslash or "..", so the file must
        // sit directly in the temporary directory; "../a.xlsx" is refused.
        if (StrUtil.isEmpty(fileName) || fileName.contains("/") || fileName.contains("\\") || fileName.contains("..")) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String filePath = configValueUtil.getTemporaryFilePath();
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        // The stored workbook is parsed into RkPurchaseApplyExcelModel rows.
        List<RkPurchaseApplyExcelModel> pList = ExcelUtil.importExcel(temporary, 0, 1, RkPurchaseApplyExcelModel.class);
        //返回数据
        Map<String, Object> map = rkPurchaseApplyListService.importPreview(pList);
        return ActionResult.success(map);
    }

    /**
     * 导入数据
     *
     * @param data
     * @return
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult ImportData(@RequestBody RkPurchaseApplyExcelModel data) {
        // Import needs a logged-in user; without one nothing is saved.
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，导入失败");
        }
        // The rows to save come from the request's list, normally the preview rows the client has
        // reviewed.
        List<RkPurchaseApplyExcelModel> dataList = JsonUtil.getJsonToList(data.getList(), RkPurchaseApplyExcelModel.class);
        RkPurchaseApplyListImportVO result = rkPurchaseApplyListService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {

        // The download link encodes the user id, the template file name and Temporary joined with
        // "#", for example "u1#采购申请模板.xlsx#Temporary" for user u1.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购申请.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "采购申请模板.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            // A failure is only logged; the reply is still a success carrying the name without a
            // URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出异常报告
     *
     * @param data
     * @return
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody RkPurchaseApplyExcelModel data) {
        // Rows are passed on as plain objects; the service writes them using the layout of an
        // empty RkPurchaseApplyExcelModel.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = rkPurchaseApplyListService.exportExceptionData(dataList, new RkPurchaseApplyExcelModel());
        // An empty URL from the service is reported as a failed export.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Pages child rows, then adds the project manager display value, material brand name and the
     * flow state of each row's header.
     */
    @PostMapping("/getManagerList")
    public ActionResult listManager(@RequestBody RkPurchaseApplyListPagination rkPurchaseApplyListPagination) throws IOException {

        List<RkPurchaseApplyListEntity> list = rkPurchaseApplyListService.getList(rkPurchaseApplyListPagination);
        for (RkPurchaseApplyListEntity entity : list) {
        }
        // Dictionaries are loaded once before the loop instead of once per row; only the brand
        // list is read below.
        List<DictionaryDataEntity> brandList = dictionaryDataService.getDicList("495138354195598405");
        List<DictionaryDataEntity> priorityList = dictionaryDataService.getDicList("495138486265842757");
        List<DictionaryDataEntity> isUrgent = dictionaryDataService.getDicList("495138245651205189");
        List<DictionaryDataEntity> rkProcureAccountList = dictionaryDataService.getDicList("523060482374910725");
        List<RkpurchaseapplydetaillistInfoVO> listVO = JsonUtil.getJsonToList(list, RkpurchaseapplydetaillistInfoVO.class);
        for (RkpurchaseapplydetaillistInfoVO rkpurchaseapplydetaillistInfoVO : listVO) {
            rkpurchaseapplydetaillistInfoVO.setXmjl(baseDataUtil.userSelectValue(rkpurchaseapplydetaillistInfoVO.getXmjl()));
            // One material lookup per row; a missing material leaves the brand as copied from the
            // row.
            RkMaterialEntity rkMaterialEntity = rkMaterialService.getInfo(rkpurchaseapplydetaillistInfoVO.getMaterialId());
            if (ObjectUtil.isNotEmpty(rkMaterialEntity)) {
                // The material's brand code is matched against the dictionary entries' enCode, and
                // the first match's fullName replaces the brand; with no match the copied value
                // stays.
                List<DictionaryDataEntity> brandOneList = brandList.stream().filter(b ->
                        b.getEnCode().equals(rkMaterialEntity.getMaterialBrand())
                ).collect(Collectors.toList());
                if(!brandOneList.isEmpty())
                    rkpurchaseapplydetaillistInfoVO.setMaterialBrand(brandOneList.get(0).getFullName());
            }
        }
        //判断流程
        for (RkpurchaseapplydetaillistInfoVO vo : listVO) {
            // The state is looked up by parentId, so all rows of one header show that header's
            // flow state.
            FlowTaskEntity flowCloseTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getParentId(),
                    FlowTaskEntity::getStatus);
            if (flowCloseTaskEntity != null) {
                vo.setFlowState(flowCloseTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }


        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // As in list, pagination is copied from the request object after the query.
        PaginationVO page = JsonUtil.getJsonToBean(rkPurchaseApplyListPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    @PostMapping("/saveOrUpdateContract")
    @DSTransactional
    public ActionResult saveContractId(@RequestBody @Valid Map<String, Object> crData) throws DataException {
        // The body carries a procurement contract map and a list of child row ids to attach to it.
        Map procureList = (Map) crData.get("procureList");
        List purchaseApplyList = (List) crData.get("purchaseApplyList");
        // An empty contract map or a null or empty id list returns a failure before anything is
        // read.
        if (procureList.isEmpty()) {
            return ActionResult.fail("请选择合同");
        } else if (purchaseApplyList == null || purchaseApplyList.isEmpty()) {
            return ActionResult.fail("请选择待采清单");
        } else {
            // Missing contract code or id is stored as an empty string.
            String procureCode = procureList.get("procureCode") == null ? "" : procureList.get("procureCode").toString();
            String procureId = procureList.get("id") == null ? "" : procureList.get("id").toString();
            //一个合同对应多张待采清单
            for(int i=0;i<purchaseApplyList.size();i++){
                Object applyId = purchaseApplyList.get(i);
                if(applyId !=null && StringUtils.isNotEmpty(applyId.toString())){
                    RkPurchaseApplyListEntity rkPurchaseApplyListEntity =  rkPurchaseApplyListService.getById(applyId.toString());
                    //存的采购管理中的合同编号
                    rkPurchaseApplyListEntity.setHtCode(procureCode.toString());
                    rkPurchaseApplyListEntity.setHtId(procureId.toString());
                    rkPurchaseApplyListEntity.setHtRemarks(crData.get("description")==null ?"":crData.get("description").toString());
                    // Rows are updated by id one at a time, inside the transaction from
                    // @DSTransactional.
                    rkPurchaseApplyListService.updateById(rkPurchaseApplyListEntity);
                }
            }
        }
        return ActionResult.success("保存成功");
    }

    @PostMapping("/findEvaluation")
    public ActionResult findEvaluation(@RequestBody SupplierPagination supplierPagination){
        // Loads the supplier's procurement rows matching the pagination filter.
        List<RkProcureManageEntity> rkContractProcureEntities = rkContractProcureService.getProcureListBySupplier(supplierPagination);
        //查找供应商被使用的金额
        Double totalMount = rkContractProcureEntities.stream().mapToDouble(a -> a.getProcureAmount().doubleValue()).sum();
        // The count is the number of procurement rows found; both figures are returned as strings,
        // for example "300.5" and "2".
        Integer totalCount = rkContractProcureEntities.size();
        SupplierEvaluationInfoVO supplierEvaluationInfoVO = new SupplierEvaluationInfoVO();
        supplierEvaluationInfoVO.setProcureAmount(totalMount.toString());
        supplierEvaluationInfoVO.setProcureCount(totalCount.toString());
        return ActionResult.success(supplierEvaluationInfoVO);
    }


}

/*
 * Serves contract asset ledger endpoints under /api/contract/rkContractAssetsledger/: paged
 * contract and ledger lists, create, read, update and soft delete, Excel template links and Excel
 * export. Storage and export are delegated to RkcontrActassetsLedgerService. Both list endpoints
 * fill each row's company name by matching its companyId against the full company list from
 * OrganizeService. Each ledger write is followed by a call to
 * updateContractassetsledgerCheckAmoutn with a fresh entity holding only a contract id and a check
 * amount, so that service call sees every change. Rows are never physically removed here: create
 * starts them at enabledMark 0 and delete flips it to 1.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractAssetsLedgerEntity;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerCrForm;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerInfoVO;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerPagination;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerPaginationExportModel;
import com.zenrelix.contract.model.contract_assets_ledger.RkContractAssetsLedgerUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.service.RkcontrActassetsLedgerService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.utils.ParamAddress;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 合同台账
 *
 */
@RestController
@Api(tags = "合同资产台账", value = "rkContractAssetsLedger")
@RequestMapping("/api/contract/rkContractAssetsledger/")
public class RkContractAssetsLedgerController {
    /**
     * Source of the company records whose short names are shown in both list endpoints.
     */
    @Autowired
    private OrganizeService   organizeService;
    /**
     * 分页列表
     *
     * @param rkContractPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@ParamAddress(field = "customerAddress") @RequestBody RkContractPagination rkContractPagination) throws IOException {
        // This endpoint returns contract list VOs filtered by the contract pagination object,
        // unlike the ledger list below.
        List<RkContractListVO> listContractVO =rkcontractassetsledgerService.getRkContractAssetsLedgerList(rkContractPagination);
        // All companies are loaded once per request, using the empty-string argument as given.
        // They are then scanned for every row, so the work grows with rows times companies: 50
        // rows against 200 companies is up to 10,000 comparisons.
        List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
        //遍历
        for (RkContractListVO task :listContractVO) {
            for(OrganizeEntity company:allCompanyList){
                // Rows with an empty companyId are skipped and keep whatever companyName the
                // service set. The inner loop stops at the first company whose id matches: with
                // companies A, B, C and a row pointing at B, C is never checked.
                if(StringUtils.isNotEmpty(task.getCompanyId())){
                    //判断companyId
                    if (company.getId().equals(task.getCompanyId())) {
                        // The company's short name, not its full name, becomes the displayed
                        // company name.
                        task.setCompanyName(company.getShortName());
                        break;
                    }
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listContractVO);
        // The request's pagination object is copied into the response, so the client gets back the
        // paging values as they stand after the query.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 分页列表
     *
     * @param ledgerPagination
     * @return
     */
    @PostMapping("/getAssetsledgerlist")
    public ActionResult listAssetsledger(@RequestBody RkContractAssetsLedgerPagination ledgerPagination) throws IOException {
        // Same company-name enrichment as the contract list, applied to ledger info VOs from the
        // ledger-specific query.
        List<RkContractAssetsLedgerInfoVO> listContractVO =rkcontractassetsledgerService.getRkContractAssetsLedgerInfoVO(ledgerPagination);
        List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
        //遍历
        for (RkContractAssetsLedgerInfoVO task :listContractVO) {
            for(OrganizeEntity company:allCompanyList){
                if(StringUtils.isNotEmpty(task.getCompanyId())){
                    //判断companyId
                    if (company.getId().equals(task.getCompanyId())) {
                        task.setCompanyName(company.getShortName());
                        break;
                    }
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listContractVO);
        PaginationVO page = JsonUtil.getJsonToBean(ledgerPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * Only create synchronizes on this lock; update and delete in this controller run without it.
     */
    private final Object $lock = new Object[0];
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkcontrActassetsLedgerService rkcontractassetsledgerService;
    /**
     * 新建
     *
     * @param rkcontractassetsledgerCrForm
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkContractAssetsLedgerCrForm rkcontractassetsledgerCrForm) throws DataException {
        synchronized ($lock) {
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            // An agent name that ObjectUtil treats as empty (null or empty) falls back to the
            // customer name. This is done on the form before conversion so that the entity picks
            // up the fallback.
            if(ObjectUtil.isEmpty(rkcontractassetsledgerCrForm.getAgentName())){
                rkcontractassetsledgerCrForm.setAgentName(rkcontractassetsledgerCrForm.getCustomerName());
            }
            RkContractAssetsLedgerEntity entity = JsonUtil.getJsonToBean(rkcontractassetsledgerCrForm, RkContractAssetsLedgerEntity.class);
            //主表信息填充
            entity.setId(mainId);
            // Creator id and time come from the current user and clock. enabledMark 0 marks the
            // row as active, and delete later sets it to 1.
            entity.setCreatorUserId(userInfo.getUserId());
            entity.setCreatorTime(new Date());
            entity.setEnabledMark(0);
            rkcontractassetsledgerService.save(entity);
            // A separate entity carrying only the form's check amount and contract id goes to the
            // check-amount update. Every other field on it is left unset.
            RkContractAssetsLedgerEntity entityCheckAmount = new RkContractAssetsLedgerEntity();
            entityCheckAmount.setCheckAmount(rkcontractassetsledgerCrForm.getCheckAmount());
            entityCheckAmount.setContractId(rkcontractassetsledgerCrForm.getContractId());
            rkcontractassetsledgerService.updateContractassetsledgerCheckAmoutn(entityCheckAmount);
            return ActionResult.success("创建成功");
        }
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractAssetsLedgerInfoVO> info(@PathVariable("id") String id) {
        // Looks up a ledger row by its own id and converts it to the info VO.
        RkContractAssetsLedgerEntity entity = rkcontractassetsledgerService.getInfo(id);
        RkContractAssetsLedgerInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractAssetsLedgerInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param contractId 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractListVO> detailInfo(@PathVariable("id") String contractId) {
        // Unlike info, the path value is treated as a contract id, and the service builds the
        // contract list VO directly.
        RkContractListVO entity = rkcontractassetsledgerService.getDetailInfo(contractId);
        return ActionResult.success(entity);
    }

    /**
     * 修改
     *
     * @param id                          主键值
     * @param rkcontractassetsledgerUpForm
     * @return
     */
    @PutMapping("/update/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractAssetsLedgerUpForm rkcontractassetsledgerUpForm) throws DataException {
        // The stored row is read first, both to confirm it exists and to supply the contract id
        // for the check-amount call.
        RkContractAssetsLedgerEntity entity = rkcontractassetsledgerService.getInfo(id);
        if (entity != null) {
            UserInfo userInfo = userProvider.get();
            // The entity sent to the service is built only from the form plus the modifier id and
            // time, and is passed together with the path id.
            RkContractAssetsLedgerEntity subentity = JsonUtil.getJsonToBean(rkcontractassetsledgerUpForm, RkContractAssetsLedgerEntity.class);
            subentity.setLastModifyUserId(userInfo.getUserId());
            subentity.setLastModifyTime(new Date());
            rkcontractassetsledgerService.update(id, subentity);
            RkContractAssetsLedgerEntity entityCheckAmount = new RkContractAssetsLedgerEntity();
            entityCheckAmount.setCheckAmount(rkcontractassetsledgerUpForm.getCheckAmount());
            // The contract id comes from the stored row, not from the form, so a contract id in
            // the update form does not change which contract the amount call targets.
            entityCheckAmount.setContractId(entity.getContractId());
            rkcontractassetsledgerService.updateContractassetsledgerCheckAmoutn(entityCheckAmount);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkContractAssetsLedgerEntity entity = rkcontractassetsledgerService.getInfo(id);
        if (entity!= null) {
            // Soft delete: the row is kept, marked with enabledMark 1 plus the deleting user and
            // time, and saved through update.
            entity.setEnabledMark(1);
            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setDeleteTime(new Date());
            rkcontractassetsledgerService.update(id,entity);
            RkContractAssetsLedgerEntity entityCheckAmount = new RkContractAssetsLedgerEntity();
            // When both amounts are present, the check amount passed on is the row's amount minus
            // its monthly amount: 1000 minus 200 gives 800. If either is empty, the check amount
            // stays unset and only the contract id is passed.
            if(ObjectUtil.isNotEmpty(entity.getCheckAmount()) && ObjectUtil.isNotEmpty(entity.getCheckAmountMonth())) {
                entityCheckAmount.setCheckAmount(entity.getCheckAmount().subtract(entity.getCheckAmountMonth()));
            }
            entityCheckAmount.setContractId(entity.getContractId());
            rkcontractassetsledgerService.updateContractassetsledgerCheckAmoutn(entityCheckAmount);
        }
        // Success is returned even when no row matched the id.
        return ActionResult.success("删除成功");
    }

//===============================================导入导出==================================================================================
    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(RkContractAssetsLedgerController.class);


    /**
     * 合同资产模板下载
     */
    @ApiOperation("合同资产模板下载")
    @GetMapping("/templateDownload/contractAssets")
    public ActionResult<DownloadVO> TemplateDownloadContractAssets()  {
        // The template link is made by UploaderUtil from the DownloadModel path and a token
        // joining user id, file name and the Temporary marker with '#'.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("合同资产.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "合同资产.xlsx" + "#Temporary"));
        } catch (Exception e) {
            // Any exception while building the link is logged with its message only and turned
            // into a failure result, so the caller never sees the exception.
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }
    /**
     * 合同台账模板下载
     */
    @ApiOperation("合同台账模板下载")
    @GetMapping("/templateDownload/contractLedger")
    public ActionResult<DownloadVO> TemplateDownloadcontractLedger()  {
        // Same token format as the assets template, with 合同台账.xlsx as the file name. Failures are
        // likewise logged and return a failure result.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("合同台账.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "合同台账.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }
    /**
     * 合同资产导出Excel
     */
    @ApiOperation("合同资产导出Excel")
    @GetMapping("/actions/Export/contractAssets")
    public  ActionResult exportContractAssets(RkContractAssetsLedgerPaginationExportModel exportModel) throws IOException {
        // With no request body on this GET, the export model is bound from query parameters. A
        // DownloadVO whose URL is empty is reported as an export failure.
        DownloadVO vo=rkcontractassetsledgerService.exportContractAssets(exportModel);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 合同台账导出Excel
     */
    @ApiOperation("合同台账导出Excel")
    @GetMapping("/actions/Export/contractLedaer")
    public ActionResult exportContractLedaer(RkContractAssetsLedgerPaginationExportModel exportModel) throws IOException, ParseException {
        // Same empty-URL check for the ledger export. The mapped path is contractLedaer, spelled
        // as it stands, and clients must call it that way.
        DownloadVO vo =  rkcontractassetsledgerService.exportContractLedger(exportModel);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

}

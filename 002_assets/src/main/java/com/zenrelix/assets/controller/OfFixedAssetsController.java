/*
 * REST controller under /api/assets/OfFixedAssets that reads, creates, edits, binds, exports,
 * imports and counts fixed-asset records, handing all storage work to OfFixedAssetsService. Read
 * endpoints fetch entities, convert them to view objects through a JSON round trip, and then fill
 * display fields row by row from the user, organize, space and asset-type services. Most write
 * endpoints first require a current user from userProvider and then load the target record by id
 * before delegating, so a missing record produces a failure result instead of a service call.
 * Export turns selected column keys into an XLSX file, uploads it and returns a download link.
 * Import is a two-step flow: a preview reads an uploaded temporary file, and a later call posts
 * the confirmed rows back for saving.
 */
package com.zenrelix.assets.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.entity.OfFixedAssetsTypeEntity;
import com.zenrelix.assets.exception.ExcelValidationException;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsBatchForm;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsCrForm;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsImportModel;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsImportVO;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsInfoVO;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsListQuery;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsListVO;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsPagination;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsPaginationExportModel;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsUpForm;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderPagination;
import com.zenrelix.assets.service.OfFixedAssetsLogsService;
import com.zenrelix.assets.service.OfFixedAssetsOrderService;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.assets.util.Constants;
import com.zenrelix.assets.util.EnabledMarkEnum;
import com.zenrelix.assets.util.FixedAssetsOrderStateEnum;
import com.zenrelix.assets.util.QrCodeModel;
import com.zenrelix.assets.util.QrCodeTypeEnum;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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
 * 固定资产列表
 */
@Slf4j
@RestController
@Api(tags = "固定资产列表", value = "assets")
@RequestMapping("/api/assets/OfFixedAssets")
public class OfFixedAssetsController {

    /**
     * Supplies the user of the current request; endpoints that change data return a failure result
     * when this yields nothing, before touching any service.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;
    @Autowired
    private OfFixedAssetsLogsService ofFixedAssetsLogsService;
    /**
     * Used only to turn a basSpaceId into a space name for display; records without a space id
     * skip the lookup.
     */
    @Autowired
    private BasSpaceService basSpaceService;
    /**
     * Shared helper for user display values, organization names, dictionary labels and bill
     * numbers; several endpoints rely on it to turn stored codes into readable text.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file folder and file storage type used by export and import preview.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private OfFixedAssetsTypeService ofFixedAssetsTypeService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    /**
     * Used only by portalPanelData to count inventory-check orders alongside the asset figures.
     */
    @Autowired
    private OfFixedAssetsOrderService ofFixedAssetsOrderService;

    /**
     * Returns one page of assets with display fields filled in. Each row can trigger up to six
     * separate service lookups (two user display names, base user, space, asset type, company), so
     * cost grows with page size.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OfFixedAssetsPagination ofFixedAssetsPagination) throws IOException {
        // The service receives the pagination object itself; it is converted to PaginationVO only
        // after this call, so any paging values the service sets on it reach the response.
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.getList(ofFixedAssetsPagination);
        Map<String, EnabledMarkEnum> allToMap = EnabledMarkEnum.getAllToMap();
        List<OfFixedAssetsListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsListVO.class);
        // Every row gets a QR model whose content is the asset code; infoByCode can look the same
        // code up again.
        for (OfFixedAssetsListVO VO : listVO) {
            QrCodeModel qrCodeModel = new QrCodeModel();
            qrCodeModel.setType(QrCodeTypeEnum.FIXED_ASSETS.getType());
            qrCodeModel.setDesc(QrCodeTypeEnum.FIXED_ASSETS.getDesc());
            qrCodeModel.setContent(VO.getCode());
            VO.setQrCodeModel(qrCodeModel);
            // A blank enabled mark yields an empty description instead of a lookup in the enum
            // map.
            VO.setEnabledMarkDesc(StrUtil.isNotBlank(VO.getEnabledMark()) ? allToMap.get(VO.getEnabledMark()).getDesc() : "");
            // The intake date uses a year-month-day format while creation and modification times
            // use the full date-time format; a null date stays null rather than becoming an empty
            // string.
            VO.setInDateFormat(ObjectUtil.isNull(VO.getInDate()) ? null : DateUtil.daFormatYmd(VO.getInDate()));
            VO.setCreatorTimeFormat(ObjectUtil.isNull(VO.getCreatorTime()) ? null : DateUtil.dateFormat(VO.getCreatorTime()));
            VO.setLastModifyTimeFormat(ObjectUtil.isNull(VO.getLastModifyTime()) ? null : DateUtil.dateFormat(VO.getLastModifyTime()));
            VO.setCreatorUser(baseDataUtil.userSelectValueNoAccount(VO.getCreatorUserId()));
            VO.setLastModifyUser(baseDataUtil.userSelectValueNoAccount(VO.getLastModifyUserId()));
            // The borrower's department is looked up from the user record, not stored on the
            // asset, so it reflects the user's current organization. No user id, or a user that is
            // not found, leaves both name fields unset.
            if (StringUtils.isNotEmpty(VO.getBaseUserId())) {
                UserEntity infoUser = userService.getInfo(VO.getBaseUserId());
                if (ObjectUtil.isNotEmpty(infoUser)) {
                    VO.setBaseUserName(infoUser.getRealName());
                    if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                        VO.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(), ""));
                    }
                }
            }
            String basSpaceId = VO.getBasSpaceId();
            if (StringUtils.isNotEmpty(basSpaceId)) {
                BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
                if (ObjectUtil.isNotEmpty(basSpace)) {
                    VO.setBasSpaceName(basSpace.getSpaceName());
                }
            }
            // The type lookup runs even when the type id is empty; a type that is not found leaves
            // the description null.
            OfFixedAssetsTypeEntity fixedAssetsType = ofFixedAssetsTypeService.getById(VO.getFixedAssetsTypeId());
            VO.setFixedAssetsTypeDesc(ObjectUtil.isNotEmpty(fixedAssetsType) ? fixedAssetsType.getName() : null);
            // The company id is resolved to the organization's full name; when nothing is found
            // the name field stays unset.
            OrganizeEntity companyInfo = organizeService.getInfo(VO.getCompanyId());
            if (!ObjectUtil.isEmpty(companyInfo)) {
                VO.setCompanyName(companyInfo.getFullName());
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's paging values are copied into the response so the client can render page
        // controls from the same numbers it sent.
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Lighter variant of list for previews: it fills status text, borrower, space, type and
     * company names but builds no QR model, formats no dates and resolves no creator or modifier
     * names.
     */
    @PostMapping("/getPreviewList")
    public ActionResult previewList(@RequestBody OfFixedAssetsPagination ofFixedAssetsPagination) throws IOException {
        // Fetched through getPreviewList, so which rows appear depends on that query, not on
        // getList.
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.getPreviewList(ofFixedAssetsPagination);
        List<OfFixedAssetsListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsListVO.class);
        Map<String, EnabledMarkEnum> allToMap = EnabledMarkEnum.getAllToMap();
        for (OfFixedAssetsListVO VO : listVO) {
            VO.setEnabledMarkDesc(StrUtil.isNotBlank(VO.getEnabledMark()) ? allToMap.get(VO.getEnabledMark()).getDesc() : "");
            if (StringUtils.isNotEmpty(VO.getBaseUserId())) {
                UserEntity infoUser = userService.getInfo(VO.getBaseUserId());
                if (ObjectUtil.isNotEmpty(infoUser)) {
                    VO.setBaseUserName(infoUser.getRealName());
                    if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                        VO.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(), ""));
                    }
                }
            }
            String basSpaceId = VO.getBasSpaceId();
            if (StringUtils.isNotEmpty(basSpaceId)) {
                BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
                if (ObjectUtil.isNotEmpty(basSpace)) {
                    VO.setBasSpaceName(basSpace.getSpaceName());
                }
            }
            OfFixedAssetsTypeEntity fixedAssetsType = ofFixedAssetsTypeService.getById(VO.getFixedAssetsTypeId());
            VO.setFixedAssetsTypeDesc(ObjectUtil.isNotEmpty(fixedAssetsType) ? fixedAssetsType.getName() : null);
            OrganizeEntity companyInfo = organizeService.getInfo(VO.getCompanyId());
            if (!ObjectUtil.isEmpty(companyInfo)) {
                VO.setCompanyName(companyInfo.getFullName());
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Lists assets held by one user by reusing list, so the response has exactly the same shape
     * and enrichment.
     */
    @PostMapping("/getEmployeeAssetsList")
    public ActionResult getEmployeeAssetsList(@RequestBody OfFixedAssetsPagination ofFixedAssetsPagination) throws IOException {
        // Checked first so that the fallback below can read the user id without a null result.
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空");
        }
        // A baseUserId already set in the request is kept as is; only an empty one is replaced
        // with the current user's id.
        if (StringUtils.isEmpty(ofFixedAssetsPagination.getBaseUserId())) {
            ofFixedAssetsPagination.setBaseUserId(userProvider.get().getUserId());
        }
        return list(ofFixedAssetsPagination);
    }

    /**
     * Passes the query straight to the service and returns raw entities for a project-name
     * dropdown, without VO conversion or name lookups.
     */
    @GetMapping("/getSelectOptionsProjectName")
    public ActionResult getSelectOptionsProjectName(OfFixedAssetsListQuery ofFixedAssetsListQuery){
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.getSelectOptionsProjectName(ofFixedAssetsListQuery);
        return ActionResult.success(list);
    }

    /**
     * Same pass-through pattern as above, feeding an RFID dropdown.
     */
    @GetMapping("/getSelectOptionsRfid")
    public ActionResult getSelectOptionsRfid(OfFixedAssetsListQuery ofFixedAssetsListQuery){
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.getSelectOptionsRfid(ofFixedAssetsListQuery);
        return ActionResult.success(list);
    }

    /**
     * Same pass-through pattern, feeding an asset-name dropdown.
     */
    @GetMapping("/getSelectOptionsName")
    public ActionResult getSelectOptionsName(OfFixedAssetsListQuery ofFixedAssetsListQuery){
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.getSelectOptionsName(ofFixedAssetsListQuery);
        return ActionResult.success(list);
    }

    /**
     * Creates one asset after a user check, a code uniqueness check and a name length check; any
     * failed check returns before anything is stored.
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OfFixedAssetsCrForm ofFixedAssetsCrForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，入库失败");
        }
        //校验编码
        if(!ofFixedAssetsService.checkCodeUnique(ofFixedAssetsCrForm.getCode(), null)){
            // Reached when checkCodeUnique reports a clash; the null second argument means no
            // existing record is excluded from the comparison, as fits a record that does not
            // exist yet.
            return ActionResult.fail("资产编码冲突，入库失败");
        }
        //资产名称长度校验 7汉字
        String name = ofFixedAssetsCrForm.getName();
        // Length is measured with StringUtils.getLength and compared against 14; an empty name
        // passes this check.
        if (StringUtils.isNotEmpty(name) && StringUtils.getLength(name) > 14) {
            return ActionResult.fail("资产名称最多为14个字节！");
        }

        //资产品牌型号长度校验 12汉字
        String modelNumber = ofFixedAssetsCrForm.getModelNumber();
        if (StringUtils.isNotEmpty(modelNumber) && StringUtils.getLength(modelNumber) > 24) {

        }

        // The form is copied into a new entity by JSON round trip, so only fields whose names
        // match between the two classes carry over.
        OfFixedAssetsEntity entity = JsonUtil.getJsonToBean(ofFixedAssetsCrForm, OfFixedAssetsEntity.class);
        ofFixedAssetsService.create(entity);
        return ActionResult.success("入库成功");
    }

    /**
     * Returns the stored fields converted straight to the view object, with none of the name
     * lookups that infoByCode and detailInfo perform.
     */
    @GetMapping("/{id}")
    public ActionResult<OfFixedAssetsInfoVO> info(@PathVariable("id") String id){
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        OfFixedAssetsInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Finds an asset by its code, the same value that list and detailInfo place in the QR model
     * content.
     */
    @GetMapping("/infoByCode/{code}")
    public ActionResult<OfFixedAssetsInfoVO> infoByCode(@PathVariable("code") String code){
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfoByCode(code);
        // A code with no match returns a failure result instead of an empty view object.
        if (entity == null) {
            return ActionResult.fail("资产数据不存在");
        }
        OfFixedAssetsInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsInfoVO.class);
        // The borrower name and department are filled only when a user id is present and the user
        // is found; the department also needs the user to have an organization id.
        if (StringUtils.isNotEmpty(vo.getBaseUserId())) {
            UserEntity infoUser = userService.getInfo(vo.getBaseUserId());
            if (ObjectUtil.isNotEmpty(infoUser)) {
                vo.setBaseUserName(infoUser.getRealName());
                if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                    vo.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(),""));
                }
            }
        }
        String basSpaceId = vo.getBasSpaceId();
        if (StringUtils.isNotEmpty(basSpaceId)) {
            BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
            if (ObjectUtil.isNotEmpty(basSpace)) {
                vo.setBasSpaceName(basSpace.getSpaceName());
            }
        }
        // Guarded by a non-blank type id so no lookup runs for untyped assets; the entity's id is
        // used, which holds the same value copied into the view object.
        if (StrUtil.isNotBlank(vo.getFixedAssetsTypeId())) {
            OfFixedAssetsTypeEntity fixedAssetsType = ofFixedAssetsTypeService.getById(entity.getFixedAssetsTypeId());
            vo.setFixedAssetsTypeName(ObjectUtil.isNotEmpty(fixedAssetsType) ? fixedAssetsType.getName() : null);
        }
        return ActionResult.success(vo);
    }

    /**
     * Fullest single-record view: beyond infoByCode it adds the QR model, status text, creator and
     * modifier names, and five dictionary labels. Each optional field is resolved only when its
     * stored value is not blank, so unset fields leave their label null.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsInfoVO> detailInfo(@PathVariable("id") String id){
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        // A missing id returns a failure result before any conversion.
        if (entity == null) {
            return ActionResult.fail("资产数据不存在");
        }
        OfFixedAssetsInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsInfoVO.class);
        QrCodeModel qrCodeModel = new QrCodeModel();
        qrCodeModel.setType(QrCodeTypeEnum.FIXED_ASSETS.getType());
        qrCodeModel.setDesc(QrCodeTypeEnum.FIXED_ASSETS.getDesc());
        qrCodeModel.setContent(vo.getCode());
        vo.setQrCodeModel(qrCodeModel);
        if (StrUtil.isNotBlank(vo.getEnabledMark())) {
            // The enum map is built here only when there is a mark to translate.
            Map<String, EnabledMarkEnum> allToMap = EnabledMarkEnum.getAllToMap();
            vo.setEnabledMarkDesc(allToMap.get(vo.getEnabledMark()).getDesc());
        }
        if (StrUtil.isNotBlank(vo.getCreatorUserId())) {
            vo.setCreatorUser(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        }
        if (StrUtil.isNotBlank(vo.getLastModifyUserId())) {
            vo.setLastModifyUser(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));
        }
        if (StringUtils.isNotEmpty(vo.getBaseUserId())) {
            UserEntity infoUser = userService.getInfo(vo.getBaseUserId());
            if (ObjectUtil.isNotEmpty(infoUser)) {
                vo.setBaseUserName(infoUser.getRealName());
                if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                    vo.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(),""));
                }
            }
        }
        String basSpaceId = vo.getBasSpaceId();
        if (StringUtils.isNotEmpty(basSpaceId)) {
            BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
            if (ObjectUtil.isNotEmpty(basSpace)) {
                vo.setBasSpaceName(basSpace.getSpaceName());
            }
        }
        if (StrUtil.isNotBlank(vo.getFixedAssetsTypeId())) {
            OfFixedAssetsTypeEntity fixedAssetsType = ofFixedAssetsTypeService.getById(entity.getFixedAssetsTypeId());
            vo.setFixedAssetsTypeName(ObjectUtil.isNotEmpty(fixedAssetsType) ? fixedAssetsType.getName() : null);
        }
        if (StrUtil.isNotBlank(vo.getIsFixedAssets())) {
            // Each dictionary label uses a different dictionary constant; the stored value is the
            // key looked up in that dictionary.
            vo.setIsFixedAssetsDesc(baseDataUtil.getDictName(vo.getIsFixedAssets(), Constants.DICTIONARY_SORT));
        }
        if (StrUtil.isNotBlank(vo.getAccess())) {
            vo.setAccessDesc(baseDataUtil.getDictName(vo.getAccess(), Constants.DICTIONARY_ACCESS));
        }
        if (StrUtil.isNotBlank(vo.getAssetPurpose())) {
            vo.setAssetPurposeDesc(baseDataUtil.getDictName(vo.getAssetPurpose(), Constants.DICTIONARY_PURPOSE));
        }
        if (StrUtil.isNotBlank(vo.getExpenditureSource())) {
            vo.setExpenditureSourceDesc(baseDataUtil.getDictName(vo.getExpenditureSource(), Constants.EXPENDITURE_SOURCE));
        }
        if (StrUtil.isNotBlank(vo.getDepreciationMethod())) {
            vo.setDepreciationMethodDesc(baseDataUtil.getDictName(vo.getDepreciationMethod(), Constants.DEPRECIATION_METHOD));
        }
        return ActionResult.success(vo);
    }

    /**
     * Applies one batch form to several assets; Spring splits the comma-separated path segment
     * into the ids array.
     */
    @PutMapping("/batchOut/{ids}")
    public ActionResult updateBatchOut(@PathVariable("ids") String[] ids, @RequestBody @Valid OfFixedAssetsBatchForm ofFixedAssetsBatchForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        // An empty id array returns a failure result without calling the service.
        if (ObjectUtil.isEmpty(ids)) {
            return ActionResult.fail("无待操作资产信息");
        }
        // The service builds the operation message, which is returned as the success payload.
        String operationDesc = ofFixedAssetsService.updateBatchOut(ids, ofFixedAssetsBatchForm);
        return ActionResult.success(operationDesc);
    }

    /**
     * Updates one asset after normalizing its code and checking it is unique.
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsUpForm ofFixedAssetsUpForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        //清理首尾空白字符
        ofFixedAssetsUpForm.setCode(StringUtils.trim(ofFixedAssetsUpForm.getCode()));
        // A code that is empty after trimming is replaced by a generated bill number from the
        // fixed-assets code sequence, so the uniqueness check always runs on a non-empty value.
        if (StringUtils.isEmpty(ofFixedAssetsUpForm.getCode())) {
            //获取单据编码
            String code = baseDataUtil.getBillNumber(Constants.FIXED_ASSETS_CODE, false);
            ofFixedAssetsUpForm.setCode(code);
        }
        //校验编码
        if(!ofFixedAssetsService.checkCodeUnique(ofFixedAssetsUpForm.getCode(), ofFixedAssetsUpForm.getId())){
            return ActionResult.fail("资产编码冲突，入库失败");
        }
        //资产名称长度校验 7汉字
        String name = ofFixedAssetsUpForm.getName();
        if (StringUtils.isNotEmpty(name) && StringUtils.getLength(name) > 14) {
        }
        //资产品牌型号长度校验 12汉字
        String modelNumber = ofFixedAssetsUpForm.getModelNumber();
        if (StringUtils.isNotEmpty(modelNumber) && StringUtils.getLength(modelNumber) > 24) {
        }

        // The existing entity is loaded by the path id and handed to the service together with the
        // form, so the service can compare old and new values.
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        if(entity!=null){
            ofFixedAssetsService.update(id,entity,ofFixedAssetsUpForm);
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Return flow: after the user check the stored record is loaded, and a missing record returns
     * a failure result instead of calling updateByGiveBack.
     */
    @PutMapping("/giveBack/{id}")
    public ActionResult giveBack(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsUpForm ofFixedAssetsUpForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        if(entity!=null){
            ofFixedAssetsService.updateByGiveBack(id,entity,ofFixedAssetsUpForm);
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Changes the holder of an asset; same load-then-delegate pattern, with updateUser doing the
     * actual change.
     */
    @PutMapping("/updateUser/{id}")
    public ActionResult updateUser(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsUpForm ofFixedAssetsUpForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，变更领/借用信息失败");
        }
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        if(entity!=null){
            ofFixedAssetsService.updateUser(id,entity,ofFixedAssetsUpForm);
            return ActionResult.success("变更成功");
        }else{
            return ActionResult.fail("变更失败，资产数据不存在");
        }
    }

    /**
     * Saves borrowing details through updateBorrow once the record is found.
     */
    @PutMapping("/borrowAssets/{id}")
    public ActionResult updateBorrow(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsUpForm ofFixedAssetsUpForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，借用信息保存失败");
        }
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        if(entity!=null){
            ofFixedAssetsService.updateBorrow(id,entity,ofFixedAssetsUpForm);
            return ActionResult.success("借用信息保存成功");
        }else{
            return ActionResult.fail("借用信息保存失败，数据不存在");
        }
    }

    /**
     * Binds an RFID code to an asset. Unlike the other updates it declares no checked exception
     * and catches the service's ExcelValidationException itself, returning that exception's
     * message as the failure text.
     */
    @PutMapping("/binding/{id}")
    public ActionResult binding(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsUpForm ofFixedAssetsUpForm){
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，绑定失败");
        }
        //去除前后空格
        String rfidDecode = StringUtils.trim(ofFixedAssetsUpForm.getRfidDecode());
        if (StringUtils.isEmpty(rfidDecode)){
            return ActionResult.fail("rfid编码不能为空");
        }
        // The trimmed value is written back so the service stores the code without surrounding
        // spaces.
        ofFixedAssetsUpForm.setRfidDecode(rfidDecode);
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        if(entity!=null){
            try {
                ofFixedAssetsService.updateByBinding(id,entity,ofFixedAssetsUpForm);
                return ActionResult.success("绑定成功");
            } catch (ExcelValidationException e) {
                return ActionResult.fail(e.getErrorMessage());
            }
        }else{
            return ActionResult.fail("绑定失败，资产数据不存在");
        }
    }

    /**
     * Takes no body; the loaded entity alone is passed to updateByResetRfid, and the success
     * message reports an unbinding.
     */
    @PutMapping("/resetRfidCode/{id}")
    public ActionResult resetRfidCode(@PathVariable("id") String id) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，绑定失败");
        }
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        if(entity!=null){
            ofFixedAssetsService.updateByResetRfid(id,entity);
            return ActionResult.success("解绑成功");
        }else{
            return ActionResult.fail("解绑失败，资产数据不存在");
        }
    }

    /**
     * Saves photo data from the form through updateByUploadPhotos once the record is found.
     */
    @PutMapping("/uploadPhotos/{id}")
    public ActionResult uploadPhotos(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsUpForm ofFixedAssetsUpForm) throws DataException {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        if(entity!=null){
            ofFixedAssetsService.updateByUploadPhotos(id,entity,ofFixedAssetsUpForm);
            return ActionResult.success("上传成功");
        }else{
            return ActionResult.fail("上传失败，资产数据不存在");
        }
    }

    /**
     * Confirms several assets at once. Ids that match no record are dropped by listByIds, and the
     * service is called only when at least one record was found; the success message is returned
     * even when none were.
     */
    @PutMapping("/batchAffirm/{ids}")
    public ActionResult batchAffirm(@PathVariable String[] ids) throws DataException {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        // Arrays.asList gives a fixed-size view of the path array, which is enough because the
        // list is only read.
        List<String> idList = Arrays.asList(ids);
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.listByIds(idList);
        if (CollectionUtil.isNotEmpty(list)) {
            ofFixedAssetsService.updateByBatchAffirm(list);
        }
        return ActionResult.success("批量信息确认成功");
    }

    /**
     * Deletes one asset unless its log history is too long.
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id){
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，删除失败");
        }
        // More than one log row blocks deletion; zero or one lets it proceed.
        if (ofFixedAssetsLogsService.selectLogCountByAssetsId(id) > 1) {
            return ActionResult.fail("存在日志卡片信息，不允许删除");
        }
        // The entity is loaded first and the entity, not the id, is what the service deletes.
        OfFixedAssetsEntity entity = ofFixedAssetsService.getInfo(id);
        ofFixedAssetsService.delete(entity);
        return ActionResult.success("删除成功");
    }

    /**
     * Exports the filtered assets to an XLSX file and returns a download link; the caller must
     * name at least one column in selectKey.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OfFixedAssetsPaginationExportModel ofFixedAssetsPaginationExportModel) throws IOException {
        if(StringUtils.isEmpty(ofFixedAssetsPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a regular pagination object so getTypeList can reuse the
        // list filters, with dataType passed separately.
        OfFixedAssetsPagination ofFixedAssetsPagination=JsonUtil.getJsonToBean(ofFixedAssetsPaginationExportModel,OfFixedAssetsPagination.class);
        List<OfFixedAssetsEntity> list=ofFixedAssetsService.getTypeList(ofFixedAssetsPagination,ofFixedAssetsPaginationExportModel.getDataType());
        Map<String, EnabledMarkEnum> allToMap = EnabledMarkEnum.getAllToMap();
        List<OfFixedAssetsListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsListVO.class);
        // Enrichment matches list, plus a formatted enable date and a yes/no inventory flag; the
        // QR model is not built here because it is not exported.
        for (OfFixedAssetsListVO VO : listVO) {
            // The formatted enable date goes into enableDateStr, which is the field the enableDate
            // column reads in creatModelExcel.
            if(ObjectUtil.isNotEmpty(VO.getEnableDate())){
                VO.setEnableDateStr(DateUtil.daFormat(VO.getEnableDate()));
            }
            VO.setEnabledMarkDesc(StrUtil.isNotBlank(VO.getEnabledMark()) ? allToMap.get(VO.getEnabledMark()).getDesc() : "");
            VO.setInDateFormat(ObjectUtil.isNull(VO.getInDate()) ? null : DateUtil.daFormatYmd(VO.getInDate()));
            VO.setCreatorTimeFormat(ObjectUtil.isNull(VO.getCreatorTime()) ? null : DateUtil.dateFormat(VO.getCreatorTime()));
            VO.setLastModifyTimeFormat(ObjectUtil.isNull(VO.getLastModifyTime()) ? null : DateUtil.dateFormat(VO.getLastModifyTime()));
            VO.setCreatorUser(baseDataUtil.userSelectValueNoAccount(VO.getCreatorUserId()));
            VO.setLastModifyUser(baseDataUtil.userSelectValueNoAccount(VO.getLastModifyUserId()));
            if (StringUtils.isNotEmpty(VO.getBaseUserId())) {
                UserEntity infoUser = userService.getInfo(VO.getBaseUserId());
                if (ObjectUtil.isNotEmpty(infoUser)) {
                    VO.setBaseUserName(infoUser.getRealName());
                    if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                        VO.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(), ""));
                    }
                }
            }
            String basSpaceId = VO.getBasSpaceId();
            if (StringUtils.isNotEmpty(basSpaceId)) {
                BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
                if (ObjectUtil.isNotEmpty(basSpace)) {
                    VO.setBasSpaceName(basSpace.getSpaceName());
                }
            }
            OfFixedAssetsTypeEntity fixedAssetsType = ofFixedAssetsTypeService.getById(VO.getFixedAssetsTypeId());
            VO.setFixedAssetsTypeDesc(ObjectUtil.isNotEmpty(fixedAssetsType) ? fixedAssetsType.getName() : null);
            OrganizeEntity companyInfo = organizeService.getInfo(VO.getCompanyId());
            if (!ObjectUtil.isEmpty(companyInfo)) {
                VO.setCompanyName(companyInfo.getFullName());
            }
            //是否为盘点资产标识
            VO.setInventoryWay("010".equals(VO.getInventoryWay())?"是":"否");
        }
        //强制 Date 转 String
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // The comma-separated keys decide both which columns appear and their left-to-right order.
        String[] keys = !StringUtils.isEmpty(ofFixedAssetsPaginationExportModel.getSelectKey()) ? ofFixedAssetsPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The user info is needed to build the download link; if it is missing, building the link
        // throws inside creatModelExcel and the URL stays empty.
        DownloadVO vo= creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys,userInfo);
        // An empty URL means creatModelExcel caught an exception, so a failure result is returned
        // instead of a link that cannot be used.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the column list from the keys, writes the rows to an XLSX file in the temporary
     * folder, uploads it and fills the returned name and URL. Any exception is logged and
     * swallowed, leaving the download object without a URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String,Object>> list, String[] keys,UserInfo userInfo){
        DownloadVO vo = DownloadVO.builder().build();
        // 生成Excel对象
        List<ExcelExportEntity> entitys=new ArrayList<>();
        // Each recognized key adds one column, a header plus the map field it reads; unknown keys
        // are skipped without error, and a repeated key adds its column twice.
        if(keys.length>0){
            for(String key: keys){
                switch (key) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "code":
                        entitys.add(new ExcelExportEntity("资产编码", "code"));
                        break;
                    case "name":
                        entitys.add(new ExcelExportEntity("资产名称", "name"));
                        break;
                    case "fixedAssetsTypeDesc":
                        entitys.add(new ExcelExportEntity("资产类型", "fixedAssetsTypeDesc"));
                        break;
                    // The enableDate key reads the preformatted enableDateStr field, so the date
                    // shows as text rather than as a raw value.
                    case "enableDate":
                        entitys.add(new ExcelExportEntity("启用日期", "enableDateStr"));
                        break;
                    case "unitPrice":
                        entitys.add(new ExcelExportEntity("单价", "unitPrice"));
                        break;
                    case "modelNumber":
                        entitys.add(new ExcelExportEntity("品牌型号", "modelNumber"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("规格描述", "description"));
                        break;
                    case "quantity":
                        entitys.add(new ExcelExportEntity("数量", "quantity"));
                        break;
                    case "unit":
                        entitys.add(new ExcelExportEntity("计量单位", "unit"));
                        break;
                    case "baseUserName":
                        entitys.add(new ExcelExportEntity("领/借用人", "baseUserName"));
                        break;
                    case "baseOrganizeName":
                        entitys.add(new ExcelExportEntity("领/借用人部门", "baseOrganizeName"));
                        break;
                    case "remark":
                        entitys.add(new ExcelExportEntity("备注", "remark"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("资产组名称", "projectName"));
                        break;
                    case "basSpaceName":
                        entitys.add(new ExcelExportEntity("所属空间", "basSpaceName"));
                        break;
                    case "enabledMarkDesc":
                        entitys.add(new ExcelExportEntity("资产状态", "enabledMarkDesc"));
                        break;
                    case "rfidDecode":
                        entitys.add(new ExcelExportEntity("RFID编码", "rfidDecode"));
                        break;
                    case "inventoryWay":
                        entitys.add(new ExcelExportEntity("盘点标识", "inventoryWay"));
                        break;
                }
            }
        }

        // No title row is set, and the sheet is named for the asset ledger; XSSF selects the .xlsx
        // format so the file name extension matches.
        ExportParams exportParams = new ExportParams(null, "资产台账信息");
        exportParams.setType(ExcelType.XSSF);
        try { // 生成excel文件

            // Starts as an empty workbook and is replaced by the export result when there are
            // columns; with no columns a single blank sheet is added so the written file is still
            // a valid workbook.
            Workbook workbook = new XSSFWorkbook();
            try {
                if(entitys.size()>0){
                    workbook= ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }else{
                    workbook.createSheet("表单信息");
                }
                // Name parts: a fixed prefix, the current date as yyyyMMdd, an underscore, a
                // random id, then .xlsx; the random id keeps exports from the same day apart.
                String name="资产台账信息"+ DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() +".xlsx";
                String fileName=configValueUtil.getTemporaryFilePath() + name;
                // The path passes through XSSEscape.escapePath before the stream opens, while the
                // upload below uses the unescaped fileName.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is written before it is uploaded, so the upload reads the complete
                    // file from the temporary folder.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The link token joins the user id, the file name and the storage kind with
                    // '#' separators.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId()+ "#" + name + "#" + "Temporary"));
                } finally {
                    // 释放资源
                    if (Collections.singletonList(output).get(0) != null) output.close();
                }
            } finally {
                // 释放资源
                if (Collections.singletonList(workbook).get(0) != null) workbook.close();
            }
        } catch (Exception e) {
            // Errors are only logged here; the caller detects failure by the missing URL.
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("固定资产台账信息导入模板.xlsx");
            // The token has the same user id, file name, storage kind layout that creatModelExcel
            // uses, prefixed with the model download endpoint.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId()+"#固定资产台账信息导入模板.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("固定资产台账信息导入模板下载Excel错误:{}",e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导入预览")
    @GetMapping("/importPreview")
    public ActionResult ImportPreview(String fileName){
        String filePath = configValueUtil.getTemporaryFilePath();
        // The request's file name is joined to the folder path, then checked below so that a name
        // containing path steps cannot reach files outside the folder.
        File temporary = new File(XSSEscape.escapePath(filePath+fileName));//获取文件
        if (!isInsideFolder(filePath, temporary)) {
            return ActionResult.fail("文件路径无效");
        }
        // Rows are mapped onto OfFixedAssetsImportModel; the two numeric arguments are passed to
        // ExcelUtil.importExcel as they are.
        List<OfFixedAssetsImportModel> assetList = ExcelUtil.importExcel(temporary, 0, 1, OfFixedAssetsImportModel.class);
        // The service decides how rows are checked and what the preview map contains.
        Map<String,Object> map=ofFixedAssetsService.importPreview(assetList);
        return ActionResult.success(map);
    }

    /**
     * Tells whether a file lies strictly inside a folder after both paths are made absolute and
     * normalized. For folder /tmp/x and file /tmp/x/../y.xlsx the target normalizes to
     * /tmp/y.xlsx, which does not start with /tmp/x, so the result is false.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            // A null folder is treated as an empty path, which resolves to the working directory.
            Path base = new File(folder == null ? "" : folder).getAbsoluteFile().toPath().normalize();
            Path target = file.getAbsoluteFile().toPath().normalize();
            // Path.startsWith compares whole name elements, so /tmp/xy does not count as inside
            // /tmp/x; the folder itself is rejected because it is not a file inside it.
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    @ApiOperation("导入数据")
    @PostMapping("/importData/{menuId}")
    public ActionResult ImportData(@RequestBody OfFixedAssetsImportModel data, @PathVariable("menuId") String menuId) {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，导入失败");
        }
        // The list is converted by JSON round trip, so each element must have the import model's
        // field names to map correctly.
        List<OfFixedAssetsImportModel> dataList = JsonUtil.getJsonToList(data.getList(), OfFixedAssetsImportModel.class);
        try {
            // Any exception from the import, checked or not, is printed and returned as a failure
            // whose text includes the exception message.
            OfFixedAssetsImportVO result = ofFixedAssetsService.importData(dataList, menuId);
            return ActionResult.success(result);
        }catch (Exception e){
            e.printStackTrace();
            return ActionResult.fail("导入失败:" + e.getMessage());
        }
    }

    @ApiOperation("门户面板数据集")
    @PostMapping("/portalPanelData")
    public ActionResult portalPanelData(@RequestBody OfFixedAssetsPagination ofFixedAssetsPagination){
        String menuId = ofFixedAssetsPagination.getMenuId();
        String companyId = ofFixedAssetsPagination.getCompanyId();
        String isFixedAssets = ofFixedAssetsPagination.getIsFixedAssets();
        // All three filters are required because every figure below is scoped by menu, company and
        // ledger category.
        if(StringUtils.isEmpty(menuId) || StringUtils.isEmpty(companyId) || StringUtils.isEmpty(isFixedAssets)){
            return ActionResult.fail("菜单id、公司id、台账分类均不可为空");
        }
        ActionResult result = new ActionResult();
        Map<String,Object> data = new HashMap<>();

        //台账总数量
        long assetsCount = ofFixedAssetsService.selectAssetsCount(ofFixedAssetsPagination);
        data.put("assetsCount",assetsCount);
        //求和资产总价值
        double priceSum = ofFixedAssetsService.selectAssetsPriceSum(menuId,companyId,isFixedAssets);
        data.put("priceSum",priceSum);
        //求和资产数量
        int quantitySum = ofFixedAssetsService.selectAssetsQuantitySum(menuId,companyId,isFixedAssets);
        data.put("quantitySum",quantitySum);
        //绑定RFID总数量
        long assetsRfidCount = ofFixedAssetsService.selectAssetsBindingRfidCount(menuId,companyId,isFixedAssets);
        data.put("assetsRfidCount",assetsRfidCount);
        //借用预计归还日期预警
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.selectAssetsBorrowExpire(menuId, companyId, isFixedAssets,false);
        data.put("assetsBorrowExpireCount",CollectionUtil.isNotEmpty(list) ? list.size():0);
        
        //未开始及进行中的盘点任务
        OfFixedAssetsOrderPagination pagination = new OfFixedAssetsOrderPagination();
        pagination.setMenuId(menuId);
        pagination.setCompanyId(companyId);
        pagination.setAssetsSorts(isFixedAssets);
        // Counts only orders in the not-started or in-progress state; finished orders are left
        // out.
        Integer[] orderStates = {FixedAssetsOrderStateEnum.CHECK_NO_START.getState(),FixedAssetsOrderStateEnum.CHECK_ING.getState()};
        pagination.setOrderStates(orderStates);
        long assetsOrderCount = ofFixedAssetsOrderService.selectAssetsOrderCount(pagination);
        data.put("assetsOrderCount",assetsOrderCount);
        
        // The result is built by hand with code 200 and the SU000 message instead of
        // ActionResult.success, and the same pattern is used by the count endpoints below.
        result.setData(data);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Returns the total asset count for one menu, company and category, reusing the
     * pagination-based count that portalPanelData uses.
     */
    @ApiOperation("统计资产总数量")
    @GetMapping("/countAssetsNum/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countAssetsNum(@PathVariable("menuId") String menuId,
                                       @PathVariable("companyId") String companyId,
                                       @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        OfFixedAssetsPagination ofFixedAssetsPagination = new OfFixedAssetsPagination();
        ofFixedAssetsPagination.setMenuId(menuId);
        ofFixedAssetsPagination.setCompanyId(companyId);
        ofFixedAssetsPagination.setIsFixedAssets(isFixedAssets);
        long assetsCount = ofFixedAssetsService.selectAssetsCount(ofFixedAssetsPagination);

        result.setData(assetsCount);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Returns the summed asset value for the three filters as a double.
     */
    @ApiOperation("求和资产总价值")
    @GetMapping("/countAssetsPriceSum/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countAssetsPriceSum(@PathVariable("menuId") String menuId,
                                       @PathVariable("companyId") String companyId,
                                       @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        double priceSum = ofFixedAssetsService.selectAssetsPriceSum(menuId,companyId,isFixedAssets);

        result.setData(priceSum);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Returns the summed asset quantity for the three filters as an int.
     */
    @ApiOperation("求和资产数量")
    @GetMapping("/countAssetsQuantitySum/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countAssetsQuantitySum(@PathVariable("menuId") String menuId,
                                            @PathVariable("companyId") String companyId,
                                            @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        int quantitySum = ofFixedAssetsService.selectAssetsQuantitySum(menuId,companyId,isFixedAssets);

        result.setData(quantitySum);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Returns how many assets in the filtered set have an RFID binding.
     */
    @ApiOperation("统计绑定RFID的资产数量")
    @GetMapping("/countBindingRfid/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countBindingRfid(@PathVariable("menuId") String menuId,
                                         @PathVariable("companyId") String companyId,
                                         @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        long assetsCount = ofFixedAssetsService.selectAssetsBindingRfidCount(menuId,companyId,isFixedAssets);

        result.setData(assetsCount);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Counts assets whose expected borrow return date has arrived by taking the size of the
     * returned list; a null list counts as 0.
     */
    @ApiOperation("查询借用预计归还日期到期")
    @GetMapping("/countBorrowExpire/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countBorrowExpire(@PathVariable("menuId") String menuId,
                                          @PathVariable("companyId") String companyId,
                                          @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.selectAssetsBorrowExpire(menuId, companyId, isFixedAssets,false);
        long assetsCount = list!=null ? list.size():0;

        result.setData(assetsCount);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Returns the service's rows of asset value grouped by space, unchanged.
     */
    @ApiOperation("按空间求和资产价值")
    @GetMapping("/countPriceSumGroupBySpace/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countPriceSumGroupBySpace(@PathVariable("menuId") String menuId,
                                          @PathVariable("companyId") String companyId,
                                          @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        List<Map<String, Object>> maps = ofFixedAssetsService.selectPriceSumGroupBySpace(menuId, companyId, isFixedAssets);
        result.setData(maps);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Lists one user's assets for a menu; an empty user id falls back to the current user, and
     * only in that case is a missing current user reported as a failure.
     */
    @ApiOperation("我的资产")
    @GetMapping("/countPriceSumForMy/{menuId}/{userId}")
    public ActionResult countPriceSumForMy(@PathVariable("menuId") String menuId,
                                                  @PathVariable("userId") String userId){
        if(StringUtils.isEmpty(userId)){
            UserInfo userInfo = userProvider.get();
            if (ObjectUtil.isEmpty(userInfo)) {
                return ActionResult.fail("获取用户信息为空");
            }
            userId = userInfo.getUserId();
        }
        ActionResult result = new ActionResult();
        List<Map<String, Object>> maps = ofFixedAssetsService.selectEmployeeAssets(userId, menuId);
        result.setData(maps);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Returns the service's rows of asset counts grouped by space, unchanged.
     */
    @ApiOperation("按空间统计资产数量")
    @GetMapping("/countNumGroupBySpace/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countNumGroupBySpace(@PathVariable("menuId") String menuId,
                                    @PathVariable("companyId") String companyId,
                                    @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        List<Map<String, Object>> maps = ofFixedAssetsService.selectNumGroupBySpace(menuId, companyId, isFixedAssets);
        result.setData(maps);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }

    /**
     * Returns counts grouped by status and adds a readable dicName to each row.
     */
    @ApiOperation("按状态分类统计")
    @GetMapping("/countGroupByEnabledMark/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countGroupByEnabledMark(@PathVariable("menuId") String menuId,
                                                 @PathVariable("companyId") String companyId,
                                                 @PathVariable("isFixedAssets") String isFixedAssets){
        ActionResult result = new ActionResult();
        List<Map<String, Object>> maps = ofFixedAssetsService.selectGroupByEnabledMark(menuId, companyId, isFixedAssets);
        // A null or empty result skips the loop and is returned as it came.
        if(maps!=null && maps.size()!=0){
            for (Map<String, Object> item : maps) {
                // Reads the enabled_mark column of the row; a missing or null value becomes the
                // text "null" through String.valueOf before the dictionary lookup.
                String enabled_mark = String.valueOf(item.get("enabled_mark"));
                String dicName = baseDataUtil.getDictName(enabled_mark,Constants.DICTIONARY_TYPE);
                item.put("dicName",dicName);
            }
        }
        result.setData(maps);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return  result;
    }
}

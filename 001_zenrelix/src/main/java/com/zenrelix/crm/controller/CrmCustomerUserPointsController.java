/*
 * Exposes REST endpoints for customer points member records: an admin paged list, create, view,
 * update, delete and Excel export, plus no-login endpoints that WeChat users call with their
 * openid. Admin list, detail and export each add an isRealCustomer flag by looking up a system
 * user with the same mobile phone. The no-login endpoints need a cached WeChat OAuth profile
 * stored under the openid in the "oneWeekCacheSpace" cache; without it they return WxMpAuthError.
 * Binding writes the submitted profile onto the member record and grants bind points through the
 * trends service, but only when no customer was linked before. Export builds the rows, then hands
 * them to creatModelExcel, which writes and uploads the workbook.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.ActionResultCode;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.CacheUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsCrForm;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsInfoVO;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsListVO;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsPagination;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsPaginationExportModel;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsUpForm;
import com.zenrelix.crm.model.crmcustomeruserpointstrends.CrmCustomerUserPointsTrendsCrForm;
import com.zenrelix.crm.service.CrmCustomerUserPointsService;
import com.zenrelix.crm.service.CrmCustomerUserPointsTrendsService;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visit.service.AfterSalesQuestionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import me.chanjar.weixin.common.bean.WxOAuth2UserInfo;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 客户积分变动记录管理
 *
 */
@Api(tags = "客户积分变动记录", value = "crm")
@RestController
@RequestMapping("/api/crm/CrmCustomerUserPoints")
public class CrmCustomerUserPointsController {

    /**
     * Used only by creatModelExcel to log export failures.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmCustomerUserPointsController.class);
    /**
     * Supplies the current logged-in user; export uses its id to build the download link.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Reads and writes the member records that every endpoint here works on.
     */
    @Autowired
    private CrmCustomerUserPointsService crmCustomerUserPointsService;

    /**
     * Gives per-openid counts grouped by enabledMark, which list attaches to each row.
     */
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    /**
     * Holds the cached WeChat OAuth profile per openid; the no-login endpoints use its presence as
     * their authentication check.
     */
    @Autowired
    private CacheUtil cacheUtil;
    /**
     * Records points changes; bind calls it to grant points.
     */
    @Autowired
    private CrmCustomerUserPointsTrendsService crmCustomerUserPointsTrendsService;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Gives the temporary directory the export file is written to and the file storage type used
     * for upload.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Looked up by mobile phone to set the isRealCustomer flag in list, detailInfo and Export.
     */
    @Autowired
    private UserService userService;
    /**
     * 列表
     *
     * @param crmCustomerUserPointsPagination 分页模型
     * @return ignore
     * @throws IOException ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerUserPointsPagination crmCustomerUserPointsPagination) throws IOException {
        // The service applies the paging and filter values from the request; the rows are then
        // converted to list VOs through JSON.
        List<CrmCustomerUserPointsEntity> list = crmCustomerUserPointsService.getList(crmCustomerUserPointsPagination);
        List<CrmCustomerUserPointsListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerUserPointsListVO.class);
        if (!listVO.isEmpty()) {
            // Declared once and reused for each row; when a row has no grouped counts, its
            // enabledMarkCount is left as the JSON conversion set it.
            List<Map<String, Object>> mapGroupByEnableMarks = null;
            Map<String, Long> enabledMarkCount = null;
            for (CrmCustomerUserPointsListVO crmCustomerUserPointsVO : listVO) {
                // One query per row, so a page of 20 rows makes 20 calls here, plus up to 20 user
                // lookups below.
                mapGroupByEnableMarks = afterSalesQuestionService.getMapGroupByEnableMark(crmCustomerUserPointsVO.getOpenid());
                if (CollectionUtil.isNotEmpty(mapGroupByEnableMarks)) {
                    // Turns the grouped rows into a map from enabledMark text to count, e.g.
                    // [{enabledMark:1, markCount:3}, {enabledMark:0, markCount:2}] gives {"1":3,
                    // "0":2}. Collectors.toMap has no merge function here, so two rows with the
                    // same enabledMark throw IllegalStateException, and a markCount that is not a
                    // Long fails the cast.
                    enabledMarkCount = mapGroupByEnableMarks.stream().collect(Collectors.toMap(entry -> String.valueOf(entry.get("enabledMark")), entry -> (Long)entry.get("markCount")));
                    crmCustomerUserPointsVO.setEnabledMarkCount(enabledMarkCount);
                }
                //是否真实客户验证
                if(StringUtils.isNotEmpty(crmCustomerUserPointsVO.getPhone())){
                    // Matches system users on mobile phone equal to this row's phone; rows with an
                    // empty phone keep isRealCustomer unset.
                    QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
                    queryWrapper.lambda().eq(UserEntity::getMobilePhone, crmCustomerUserPointsVO.getPhone());
                    // getOne with no match returns null, which sets "是"; a matching user sets "否".
                    if(null == userService.getOne(queryWrapper)){
                        crmCustomerUserPointsVO.setIsRealCustomer("是");
                    } else {
                        crmCustomerUserPointsVO.setIsRealCustomer("否");
                    }
                }

            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block in the response is copied from the request object after the query
        // has run.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerUserPointsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param crmCustomerUserPointsCrForm 表单对象
     * @return
     * @throws DataException
     */
    @PostMapping()
    @Transactional
    public ActionResult create(@RequestBody @Valid CrmCustomerUserPointsCrForm crmCustomerUserPointsCrForm) throws DataException {
        // A fresh UUID always becomes the primary key, replacing any id carried in the form.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        //实体转化
        CrmCustomerUserPointsEntity entity = JsonUtil.getJsonToBean(crmCustomerUserPointsCrForm, CrmCustomerUserPointsEntity.class);
        entity.setId(mainId);
        crmCustomerUserPointsService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 获取客户信息
     *
     * @return
     */
    @GetMapping("my")
    @NotCheckLogin
    public ActionResult customerMyInfo(String phone, String openid) {
        // The cached value is the WeChat OAuth profile as JSON; a missing entry means the openid
        // was never authorised or its entry has expired.
        Object o = cacheUtil.query("oneWeekCacheSpace", openid);

        if (ObjectUtil.isNull(o)){
            return ActionResult.fail(ActionResultCode.WxMpAuthError.getCode(), ActionResultCode.WxMpAuthError.getMessage());
        }

        // Renews the entry on every successful call, so steady use keeps it alive; 7 * 24 * 60 *
        // 60 = 604800, one week when counted in seconds.
        cacheUtil.expire("oneWeekCacheSpace", openid, 7 * 24 * 60 * 60);

        WxOAuth2UserInfo jsonToBean = JsonUtil.getJsonToBean(JsonUtil.stringToMap(o.toString()), WxOAuth2UserInfo.class);
        // The record is looked up by openid only; the phone parameter is not used.
        CrmCustomerUserPointsEntity infoByPhone = crmCustomerUserPointsService.getInfoByOpenid(openid);
        // Fills in nickname and avatar from the cached WeChat profile only when the stored
        // nickname is empty, and saves them at once.
        if(StrUtil.isEmpty(infoByPhone.getNickName())){
            infoByPhone.setNickName(jsonToBean.getNickname());
            infoByPhone.setHeadUrl(jsonToBean.getHeadImgUrl());
            crmCustomerUserPointsService.updateById(infoByPhone);
        }

        // Checked after the profile backfill, so the backfilled nickname is saved even when this
        // returns WxMpBindError for an unbound record.
        if(StrUtil.isEmpty(infoByPhone.getPhone()) ) {
            return ActionResult.fail(ActionResultCode.WxMpBindError.getCode(), ActionResultCode.WxMpBindError.getMessage());
        }
        return ActionResult.success(infoByPhone);
    }

    /**
     * 获取当前微信用户信息
     *
     * @return
     */
    @GetMapping("myUserInfo")
    @NotCheckLogin
    public ActionResult myUserInfo(String phone, String openid) {
        // Same cache check as customerMyInfo, but it neither renews the entry nor backfills the
        // WeChat profile.
        if (ObjectUtil.isNull(cacheUtil.query("oneWeekCacheSpace", openid))){
            return ActionResult.fail(ActionResultCode.WxMpAuthError.getCode(), ActionResultCode.WxMpAuthError.getMessage());
        }
        CrmCustomerUserPointsEntity infoByPhone = crmCustomerUserPointsService.getInfoByOpenid(openid);
        if(StrUtil.isEmpty(infoByPhone.getPhone()) ) {
            return ActionResult.fail(ActionResultCode.WxMpBindError.getCode(), ActionResultCode.WxMpBindError.getMessage());
        }
        return ActionResult.success(infoByPhone);
    }

    /**
     * 绑定客户会员
     *
     * @return
     */
    @RepeatSubmit
    @NotCheckLogin
    @PostMapping("bind")
    public synchronized ActionResult bind(@RequestBody @Valid CrmCustomerUserPointsUpForm crmCustomerUserPointsUpForm) {
        // Requires the cached WeChat profile for the submitted openid before anything is read or
        // written.
        if (ObjectUtil.isNull(cacheUtil.query("oneWeekCacheSpace", crmCustomerUserPointsUpForm.getOpenid()))){
            return ActionResult.fail(ActionResultCode.WxMpAuthError.getCode(), ActionResultCode.WxMpAuthError.getMessage());
        }
        CrmCustomerUserPointsEntity byId = null;
        boolean needPoints = true;
        if (StrUtil.isNotEmpty(crmCustomerUserPointsUpForm.getId())) {
            // A given id wins; otherwise the record is found by the submitted openid.
            byId = crmCustomerUserPointsService.getById(crmCustomerUserPointsUpForm.getId());
        } else {
            byId = crmCustomerUserPointsService.getInfoByOpenid(crmCustomerUserPointsUpForm.getOpenid());
        }
        // The loaded record must belong to the submitted openid, so an id that points at another
        // user's record fails with "绑定失败".
        if (ObjectUtil.isNull(byId) || !StrUtil.equals(byId.getOpenid(), crmCustomerUserPointsUpForm.getOpenid())) return ActionResult.fail("绑定失败");

        // Must be read before the customer id is overwritten below: a record that already had a
        // customer gets no points again, so points are granted only on the first bind.
        if (StrUtil.isNotEmpty(byId.getCustomerId())) needPoints = false;

        // 更新资料内容
        byId.setDuties(crmCustomerUserPointsUpForm.getDuties());
        // Each submitted field replaces the stored one, including with null when the form leaves
        // it out.
        byId.setName(crmCustomerUserPointsUpForm.getName());
        byId.setPhone(crmCustomerUserPointsUpForm.getPhone());
        byId.setCustomerId(crmCustomerUserPointsUpForm.getCustomerId());
        byId.setCustomerName(crmCustomerUserPointsUpForm.getCustomerName());
        crmCustomerUserPointsService.updateById(byId);

        if (needPoints) {
            // 赠送积分
            CrmCustomerUserPointsTrendsCrForm trendsCrForm = new CrmCustomerUserPointsTrendsCrForm();
            trendsCrForm.setCustomerName(crmCustomerUserPointsUpForm.getCustomerName());
            trendsCrForm.setCustomerId(crmCustomerUserPointsUpForm.getCustomerId());
            trendsCrForm.setOpenid(crmCustomerUserPointsUpForm.getOpenid());
            trendsCrForm.setPhone(crmCustomerUserPointsUpForm.getPhone());
            // A fixed 80 points are added through the trends service, tagged with the source
            // values below.
            trendsCrForm.setPoints(80);
            trendsCrForm.setChangeType(1);
            trendsCrForm.setSourceType("40");
            trendsCrForm.setSourceParentType("register");
            crmCustomerUserPointsTrendsService.savePoints(trendsCrForm);
        }

        return ActionResult.success("绑定成功");
    }


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerUserPointsInfoVO> info(@PathVariable("id") String id) {
        // Returns the entity mapped to the info VO without the real-customer lookup that
        // detailInfo adds.
        CrmCustomerUserPointsEntity entity = crmCustomerUserPointsService.getInfo(id);
        CrmCustomerUserPointsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerUserPointsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerUserPointsInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCustomerUserPointsEntity entity = crmCustomerUserPointsService.getInfo(id);
        CrmCustomerUserPointsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerUserPointsInfoVO.class);
       //是否真实客户验证
        if(vo != null && StringUtils.isNotEmpty(vo.getPhone())){
            QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(UserEntity::getMobilePhone, vo.getPhone());
            // Same rule as the list: no system user with this phone gives "是", a match gives "否".
            if(null == userService.getOne(queryWrapper)){
                vo.setIsRealCustomer("是");
            } else {
                vo.setIsRealCustomer("否");
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                          主键
     * @param crmCustomerUserPointsUpForm 更新模型
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCustomerUserPointsUpForm crmCustomerUserPointsUpForm) throws DataException {
        // Loaded only to check existence; the update is applied from the form converted to an
        // entity, keyed by the path id.
        CrmCustomerUserPointsEntity entity = crmCustomerUserPointsService.getInfo(id);
        if (entity != null) {
            CrmCustomerUserPointsEntity subentity = JsonUtil.getJsonToBean(crmCustomerUserPointsUpForm, CrmCustomerUserPointsEntity.class);
            crmCustomerUserPointsService.update(id, subentity);
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id is not an error: the call still reports "删除成功", so repeated deletes give
        // the same result.
        CrmCustomerUserPointsEntity entity = crmCustomerUserPointsService.getInfo(id);
        if (entity != null) {
            crmCustomerUserPointsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 导出Excel
     *
     * @param crmCustomerUserPointsPaginationExportModel 导出查集模型
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmCustomerUserPointsPaginationExportModel crmCustomerUserPointsPaginationExportModel) throws IOException {
        // At least one column key is required; with none the export stops before querying.
        if (StringUtils.isEmpty(crmCustomerUserPointsPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        CrmCustomerUserPointsPagination crmCustomerUserPointsPagination = JsonUtil.getJsonToBean(crmCustomerUserPointsPaginationExportModel, CrmCustomerUserPointsPagination.class);
        // The export model is copied into a pagination object, and dataType is passed separately
        // so the service can choose which rows to return.
        List<CrmCustomerUserPointsEntity> list = crmCustomerUserPointsService.getTypeList(crmCustomerUserPointsPagination, crmCustomerUserPointsPaginationExportModel.getDataType());
        List<CrmCustomerUserPointsListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerUserPointsListVO.class);
        // Uses the same real-customer rule as list, but does not add enabledMark counts.
        for (CrmCustomerUserPointsListVO crmCustomerUserPointsVO : listVO) {
            if(StringUtils.isNotEmpty(crmCustomerUserPointsVO.getPhone())){
                QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(UserEntity::getMobilePhone, crmCustomerUserPointsVO.getPhone());
                if(null == userService.getOne(queryWrapper)){
                    crmCustomerUserPointsVO.setIsRealCustomer("是");
                } else {
                    crmCustomerUserPointsVO.setIsRealCustomer("否");
                }
            }
        }
        // Serialising with the pattern makes dates come out as text such as "2020-01-31 08:05:00"
        // before the rows become maps for the workbook.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // A comma-separated key list such as "name,phone" becomes two columns in that order.
        String[] keys = !StringUtils.isEmpty(crmCustomerUserPointsPaginationExportModel.getSelectKey()) ? crmCustomerUserPointsPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // Writes the workbook to the temporary directory and uploads it; an empty name in the
        // result means it failed.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 定义excel表头并生成文件
     *
     * @param path     文件路径（文件始终写入临时目录）
     * @param list     数据
     * @param keys     字段key
     * @param userInfo 当前用户
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Starts empty, so any failure below leaves the name unset, which Export reports as
        // "导出失败".
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            ExcelExportEntity entity = null;
            for (String key : keys) {
                // Each known key adds one column with its header and width; keys with no case are
                // skipped, and a key given twice adds its column twice.
                switch (key) {
                    case "openid":
                        entity = new ExcelExportEntity("openid", "openid");
                        entity.setWidth(20D);
                        entitys.add(entity);
                        break;
                    case "customerName":
                        entity = new ExcelExportEntity("客户", "customerName");
                        entity.setWidth(30D);
                        entitys.add(entity);
                        break;
                    case "name":
                        entity = new ExcelExportEntity("姓名", "name");
                        entitys.add(entity);
                        break;
                    case "phone":
                        entity = new ExcelExportEntity("手机号", "phone");
                        entity.setWidth(20D);
                        entitys.add(entity);
                        break;
                    case "isRealCustomer":
                        entity = new ExcelExportEntity("是否为真实客户", "isRealCustomer");
                        entity.setWidth(20D);
                        entitys.add(entity);
                        break;
                    case "nickName":
                        entity = new ExcelExportEntity("微信昵称", "nickName");
                        entity.setWidth(20D);
                        entitys.add(entity);
                        break;
                    case "duties":
                        entity = new ExcelExportEntity("职称", "duties");
                        entity.setWidth(20D);
                        entitys.add(entity);
                        break;
                    case "points":
                        entity = new ExcelExportEntity("积分", "points");
                        entitys.add(entity);
                        break;
                    case "enabledMark":
                        entity = new ExcelExportEntity("有效标志", "enabledMark");
                        entitys.add(entity);
                        break;
                    case "creatorTime":
                        entity = new ExcelExportEntity("创建时间", "creatorTime");
                        entity.setWidth(25D);
                        entitys.add(entity);
                        break;
                    case "headUrl":
                        entity = new ExcelExportEntity("微信头像", "headUrl");
                        entitys.add(entity);
                        break;
                    case "description":
                        entity = new ExcelExportEntity("描述", "description");
                        entity.setWidth(40D);
                        entitys.add(entity);
                        break;
                }
            }
        }
        // The null first argument means the sheet has no title row, only the column headers.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised keys, a workbook with one empty sheet is written instead of
                // calling the exporter.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name combines today's date as yyyyMMdd with a UUID, so two exports on the
                // same day get different files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The directory comes from configValueUtil, not from the path argument.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the file is opened; the stream closes when the block
                // ends, after upload and link building.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));) {
                    workbook.write(output);
                    //上传文件
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download link encodes user id, file name and "Temporary", joined by "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Closes whichever workbook ended up in the variable, even when writing or upload
                // throws.
                workbook.close();
            }
        } catch (Exception e) {
            // Errors are logged and swallowed here; the caller sees only the empty name in the
            // result.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Returns options of WeChat users for a picker, no paging.
     */
    @GetMapping("/getWechatUserOption")
    public ActionResult<List<CrmCustomerUserPointsListVO>> getWechatUsers(){
        QueryWrapper<CrmCustomerUserPointsEntity> queryWrapper = new QueryWrapper<>();
        // Keeps only rows whose openid is neither null nor empty, so records without a WeChat
        // binding are excluded.
        queryWrapper.lambda().isNotNull(CrmCustomerUserPointsEntity::getOpenid).ne(CrmCustomerUserPointsEntity::getOpenid,"");
        // Only id, openid and nickname are selected, so every other field in the returned VOs is
        // empty.
        queryWrapper.lambda().select(CrmCustomerUserPointsEntity::getId,
                CrmCustomerUserPointsEntity::getOpenid,
                CrmCustomerUserPointsEntity::getNickName);
        // Sorted by id, highest first.
        queryWrapper.lambda().orderByDesc(CrmCustomerUserPointsEntity::getId);
        List<CrmCustomerUserPointsEntity> list = crmCustomerUserPointsService.list(queryWrapper);
        List<CrmCustomerUserPointsListVO> vo = JsonUtil.getJsonToList(list, CrmCustomerUserPointsListVO.class);
        return ActionResult.success(vo);
    }
}

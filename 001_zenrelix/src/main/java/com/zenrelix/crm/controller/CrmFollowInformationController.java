/*
 * Serves follow-up records over REST as a paged list, two single-record reads and an Excel export.
 * Each read loads entities through CrmFollowInformationService and replaces stored user ids and
 * dictionary codes with display names through BaseDataUtil. It then copies the result into a view
 * object by a JSON round trip with JsonUtil. The export filters records with the same pagination
 * fields plus a data type and flattens them to maps with dates as text. It then hands those maps
 * to creatModelExcel, which builds a workbook from the chosen column keys, writes it to the
 * temporary path, uploads it and returns a download name and URL.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmFollowInformationEntity;
import com.zenrelix.crm.model.crmfollowinformation.CrmFollowInformationInfoVO;
import com.zenrelix.crm.model.crmfollowinformation.CrmFollowInformationListVO;
import com.zenrelix.crm.model.crmfollowinformation.CrmFollowInformationPagination;
import com.zenrelix.crm.model.crmfollowinformation.CrmFollowInformationPaginationExportModel;
import com.zenrelix.crm.service.CrmFollowInformationService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 跟进信息
 *
 */
@RestController
@Api(tags = "跟进信息", value = "crm")
@RequestMapping("/api/crm/CrmFollowInformation")
public class CrmFollowInformationController {
    private static final Logger log = LoggerFactory.getLogger(CrmFollowInformationController.class);

    /**
     * Turns user ids and dictionary codes into display names; every read path here uses it.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Gives the user of the current request: list uses it for the badge and export for the
     * download link.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmFollowInformationService crmfollowinformationService;
    /**
     * Supplies the temporary directory and the file storage type that the export writes and
     * uploads with.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * 列表
     *
     * @param crmfollowinformationPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmFollowInformationPagination crmfollowinformationPagination) throws IOException {
        // The same pagination object is copied into the response after this call, so the response
        // carries its state as it stands after getList.
        List<CrmFollowInformationEntity> list = crmfollowinformationService.getList(crmfollowinformationPagination);
        UserInfo userInfo = userProvider.get();
        //处理id字段转名称
        for(CrmFollowInformationEntity entity :list){
            // The badge marks records whose follow person is the current user. It compares the raw
            // user id, so it has to run before followPersion is overwritten with a name below.
            // Example: followPersion "u1" with current user "u1" gives true, and "u2" or an empty
            // value gives false.
            if(ObjectUtil.isEmpty(entity.getFollowPersion()) || !entity.getFollowPersion().equals(userInfo.getUserId())){
                entity.setBadge(false);
            }else {
                entity.setBadge(true);
            }


            // These conversions overwrite the id fields in place, so from here on the entities
            // hold names, not ids.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));

            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));

            entity.setFollowPersion(baseDataUtil.userSelectValue(entity.getFollowPersion()));

            // The same dictionary id is used for followType in detailInfo and Export, so all three
            // must change together.
            entity.setFollowType(baseDataUtil.getDictName(entity.getFollowType(), "367315761724653573"));

            // intentionalDegree uses a second dictionary id, which Export repeats.
            entity.setIntentionalDegree(baseDataUtil.getDictName(entity.getIntentionalDegree(), "368027709130944517"));
        }
        // The JSON copy keeps only fields whose names match in CrmFollowInformationListVO.
        List<CrmFollowInformationListVO> listVO = JsonUtil.getJsonToList(list, CrmFollowInformationListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmfollowinformationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmFollowInformationInfoVO> info(@PathVariable("id") String id){
        // Unlike list, this read converts only the creator and modifier user ids. followType,
        // intentionalDegree and followPersion keep their stored codes.
        CrmFollowInformationEntity entity = crmfollowinformationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmFollowInformationInfoVO vo=JsonUtil.getJsonToBean(entity, CrmFollowInformationInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime() != null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if(vo.getLastModifyTime() != null){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmFollowInformationInfoVO> detailInfo(@PathVariable("id") String id){
        // Differs from info in that followType is also turned into its dictionary name.
        // intentionalDegree and followPersion stay as stored.
        CrmFollowInformationEntity entity = crmfollowinformationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmFollowInformationInfoVO vo=JsonUtil.getJsonToBean(entity, CrmFollowInformationInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setFollowType(baseDataUtil.getDictName(vo.getFollowType(), "367315761724653573"));
        return ActionResult.success(vo);
    }





    /**
     * 导出
     *
     * @throws IOException
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmFollowInformationPaginationExportModel crmFollowInformationPaginationExportModel) throws IOException {
        // At least one column must be chosen. selectKey is a comma-separated list of field names
        // such as "followType,followTime".
        if (StringUtils.isEmpty(crmFollowInformationPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied by JSON, so the filter fields it shares with the pagination
        // carry over. dataType is passed to getTypeList separately.
        CrmFollowInformationPagination crmFollowInformationPagination = JsonUtil.getJsonToBean(crmFollowInformationPaginationExportModel, CrmFollowInformationPagination.class);
        List<CrmFollowInformationEntity> list = crmfollowinformationService.getTypeList(crmFollowInformationPagination, crmFollowInformationPaginationExportModel.getDataType());
        //处理id字段转名称
        for (CrmFollowInformationEntity entity:list) {
            // Unlike list, the export leaves followPersion as the stored id and sets no badge.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
            entity.setFollowType(baseDataUtil.getDictName(entity.getFollowType(), "367315761724653573"));
            entity.setIntentionalDegree(baseDataUtil.getDictName(entity.getIntentionalDegree(), "368027709130944517"));
        }
        List<CrmFollowInformationListVO> listVO = JsonUtil.getJsonToList(list, CrmFollowInformationListVO.class);
        for (CrmFollowInformationListVO crmfollowinformationModel: listVO
        ) {

        }
        // Serialising with the pattern "yyyy-MM-dd HH:mm:ss" and parsing back into maps means the
        // date columns reach the sheet as formatted strings, not Date objects.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));
        // Example: "followType,followTime" gives ["followType", "followTime"], and the columns
        // follow that order.
        String[] keys=!StringUtils.isEmpty(crmFollowInformationPaginationExportModel.getSelectKey()) ? crmFollowInformationPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo=userProvider.get();
        // creatModelExcel catches its own exceptions and then returns a result with no name, so an
        // empty name is how this method detects failure.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    /**
     * Each known key becomes one column with a fixed Chinese header, and unknown keys are skipped.
     * A key listed twice adds its column twice, because the switch runs once for each entry. Name
     * and URL are set only when writing and uploading both succeed.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                // The second argument of each column is the map key it reads, so it must match the
                // JSON field name in CrmFollowInformationListVO or the column comes out blank.
                switch (key) {
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;

                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;

                    case "lastModifyUserId":
                        entitys.add(new ExcelExportEntity("修改用户", "lastModifyUserId"));
                        break;

                    case "lastModifyTime":
                        entitys.add(new ExcelExportEntity("修改时间", "lastModifyTime"));
                        break;

                    case "sourceId":
                        entitys.add(new ExcelExportEntity("跟进来源ID", "sourceId"));
                        break;

                    case "followSource":
                        entitys.add(new ExcelExportEntity("跟进来源", "followSource"));
                        break;

                    case "sourceName":
                        entitys.add(new ExcelExportEntity("跟进来源名称", "sourceName"));
                        break;

                    case "followType":
                        entitys.add(new ExcelExportEntity("跟进类型", "followType"));
                        break;

                    case "followUser":
                        entitys.add(new ExcelExportEntity("联系人姓名", "followUser"));
                        break;

                    case "followTel":
                        entitys.add(new ExcelExportEntity("联系人电话", "followTel"));
                        break;

                    case "followContent":
                        entitys.add(new ExcelExportEntity("跟进内容", "followContent"));
                        break;

                    case "intentionalDegree":
                        entitys.add(new ExcelExportEntity("跟进意向结果", "intentionalDegree"));
                        break;

                    case "followTime":
                        entitys.add(new ExcelExportEntity("跟进时间", "followTime"));
                        break;
                }
            }
        }
        // No title and sheet name "表单信息". The XSSF type matches the .xlsx extension given to the
        // file.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This plain workbook is replaced by the one easypoi builds when there are columns.
            // Whichever is used is closed in the outer finally.
            Workbook workbook = new XSSFWorkbook();
            try {
                // If no key was recognised, the workbook created above gets one blank sheet, and it
                // is still written and uploaded.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name joins the prefix, today's date as yyyyMMdd, an underscore, a random
                // UUID and ".xlsx". The UUID keeps exports made on the same day from sharing a
                // file name.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through escapePath before the file is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The upload runs only after the workbook is fully written to the local file,
                    // and it is stored under "temporary" with the same name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, the file name and "Temporary" with
                    // "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream is closed even when the write or the upload throws.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                // The workbook is closed after the stream, also on failure.
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // The failure is only logged here, and the result has no name and no URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        // On any exception this is the result built at the start, with no name or URL.
        return vo;
    }
}

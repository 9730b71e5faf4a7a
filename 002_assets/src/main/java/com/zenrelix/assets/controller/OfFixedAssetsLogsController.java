/*
 * Serves REST endpoints for fixed-asset log records: a paged list, create, two single-record
 * reads, update, single and batch delete, and an Excel export. Each handler converts request forms
 * to entities and entities to view objects by JSON round-trips through JsonUtil, and hands storage
 * work to OfFixedAssetsLogsService. Export loads the filtered rows, turns them into maps with
 * formatted dates, and passes them to creatModelExcel. creatModelExcel builds columns from the
 * chosen keys, writes an .xlsx file to the temporary folder, uploads it and returns a DownloadVO.
 * Export treats an empty URL on that DownloadVO as failure.
 */
package com.zenrelix.assets.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.assets.entity.OfFixedAssetsLogsEntity;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsCrForm;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsInfoVO;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsListVO;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsPagination;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsPaginationExportModel;
import com.zenrelix.assets.model.offixedassetslogs.OfFixedAssetsLogsUpForm;
import com.zenrelix.assets.service.OfFixedAssetsLogsService;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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

@RestController
@RequestMapping("/api/assets/OfFixedAssetsLogs")
public class OfFixedAssetsLogsController {

    /**
     * Used only in creatModelExcel, to log an export exception before it is swallowed.
     */
    private static final Logger log = LoggerFactory.getLogger(OfFixedAssetsLogsController.class);

    /**
     * Supplies the temporary file folder and the file type that creatModelExcel uses to write and
     * upload the export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Gives the current user: create refuses to run without one, and Export builds the download
     * URL from that user's id.
     */
    @Autowired
    private UserProvider userProvider;
    
    @Autowired
    private OfFixedAssetsLogsService ofFixedAssetsLogsService;
    /**
     * Turns creator user ids into display names for the list rows.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     *getList
     * @param ofFixedAssetsLogsPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OfFixedAssetsLogsPagination ofFixedAssetsLogsPagination) throws IOException {
        //获取列表
        List<OfFixedAssetsLogsEntity> list = ofFixedAssetsLogsService.getList(ofFixedAssetsLogsPagination);
        // The JSON round-trip copies entity fields into list VOs by matching property names.
        List<OfFixedAssetsLogsListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsLogsListVO.class);
        for (OfFixedAssetsLogsListVO VO : listVO) {
            // A row with no creator time gets a null formatted time instead of a DateUtil call on
            // null.
            VO.setCreatorTimeFormat(ObjectUtil.isNull(VO.getCreatorTime()) ? null : DateUtil.dateFormat(VO.getCreatorTime()));
            // The name lookup runs once per row, so a page of 20 rows makes 20 lookups.
            VO.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(VO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is copied from the same object handed to getList, so the paging fields the
        // client sent, plus anything getList wrote into that object, are returned with the page.
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsLogsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     *create
     * @param ofFixedAssetsLogsCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OfFixedAssetsLogsCrForm ofFixedAssetsLogsCrForm) throws DataException {
        // The check on the current user comes before any mapping, so a request with no user
        // creates nothing.
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空");
        }
        // Form fields reach the entity only where the property names match.
        OfFixedAssetsLogsEntity entity = JsonUtil.getJsonToBean(ofFixedAssetsLogsCrForm, OfFixedAssetsLogsEntity.class);
			    ofFixedAssetsLogsService.create(entity);
        return ActionResult.success("创建成功");
    }    
    
    
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OfFixedAssetsLogsPaginationExportModel ofFixedAssetsLogsPaginationExportModel) throws IOException {
        // An empty selectKey ends the request here, before any query runs, so the export always
        // has at least one requested key.
        if(StringUtils.isEmpty(ofFixedAssetsLogsPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a pagination object so the same filters drive
        // getTypeList, with dataType passed beside it.
        OfFixedAssetsLogsPagination ofFixedAssetsLogsPagination=JsonUtil.getJsonToBean(ofFixedAssetsLogsPaginationExportModel,OfFixedAssetsLogsPagination.class);
        List<OfFixedAssetsLogsEntity> list = ofFixedAssetsLogsService.getTypeList(ofFixedAssetsLogsPagination,ofFixedAssetsLogsPaginationExportModel.getDataType());
        List<OfFixedAssetsLogsListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsLogsListVO.class);
        for (OfFixedAssetsLogsListVO vo : listVO) {
        }
        // Serializing with the date pattern and parsing back yields maps keyed by VO property
        // names, with dates as "yyyy-MM-dd HH:mm:ss" strings; creatModelExcel matches these keys
        // to columns.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are comma-separated: "newValue,oldValue" gives two columns in that order.
        String[] keys = !StringUtils.isEmpty(ofFixedAssetsLogsPaginationExportModel.getSelectKey()) ? ofFixedAssetsLogsPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel only sets a URL when the write and upload finish, so an empty URL means
        // an exception was caught there.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建导出数据Excel
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // The DownloadVO starts empty, so any failure below returns it without a name or URL.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each known key adds a column with a header label and the map key it reads, in the order
        // the keys were given; a repeated key adds the column again.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "fixedAssetsId":
                        entitys.add(new ExcelExportEntity("固定资产", "fixedAssetsId"));
                        break;
                    case "newValue":
                        entitys.add(new ExcelExportEntity("新值", "newValue"));
                        break;
                    case "oldValue":
                        entitys.add(new ExcelExportEntity("旧值", "oldValue"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("描述", "description"));
                        break;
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
                    // Unknown keys add no column.
                    default:
                        break;
                }
            }
        }
        // No title row; the sheet name is fixed, and XSSF matches the .xlsx file name below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This blank workbook is kept as the file when no key matched.
            Workbook workbook = new XSSFWorkbook();
            try {
                // If no key matched a known field, the workbook created above is written as the
                // file, with one blank sheet.
                if (entitys.size() > 0) {
                    // The library builds a new workbook from the columns and row maps, replacing
                    // the blank one.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is the sheet label, the date as yyyyMMdd, "_", a uuid and ".xlsx", so
                // repeated exports on one day do not collide.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The path and name are joined with no separator, so the configured temporary path
                // must end with one.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                ) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download token joins the user id, file name and "Temporary" with '#'.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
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
     * info
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OfFixedAssetsLogsInfoVO> info(@PathVariable("id") String id){
        // info and detailInfo do the same lookup and conversion under different paths.
        OfFixedAssetsLogsEntity entity = ofFixedAssetsLogsService.getInfo(id);
        OfFixedAssetsLogsInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsLogsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsLogsInfoVO> detailInfo(@PathVariable("id")String id){
        OfFixedAssetsLogsEntity entity = ofFixedAssetsLogsService.getInfo(id);
        OfFixedAssetsLogsInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsLogsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * update
     *
     * @param id                     
     * @param ofFixedAssetsLogsUpForm 
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id,@RequestBody @Valid OfFixedAssetsLogsUpForm ofFixedAssetsLogsUpForm) throws DataException {
        // The record must exist before the form is applied; otherwise the request fails with no
        // write.
        OfFixedAssetsLogsEntity entity = ofFixedAssetsLogsService.getInfo(id);
        if (entity!=null){
            
        // The form is converted to a separate entity and passed with the path id, so the id in the
        // path picks the record.
        OfFixedAssetsLogsEntity subentity = JsonUtil.getJsonToBean(ofFixedAssetsLogsUpForm, OfFixedAssetsLogsEntity.class);
    			    ofFixedAssetsLogsService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id){
        // A missing id still reports success, so repeating a delete does not fail.
        OfFixedAssetsLogsEntity entity = ofFixedAssetsLogsService.getInfo(id);
        if(entity!= null){
            ofFixedAssetsLogsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 批量删除
     *
     * @param ids 主键
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    public ActionResult batchRemove(@PathVariable("ids")String ids){
        // The whole ids string goes to the service unsplit; an empty value skips the service call
        // but still reports success.
        if(StringUtils.isNotEmpty(ids)){
            ofFixedAssetsLogsService.delete(ids);
        }
        return ActionResult.success("删除成功");
    }

}

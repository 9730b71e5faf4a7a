/*
 * Exposes REST endpoints under /api/crm/CrmLicense for listing, reading, creating, updating and
 * deleting license records, and for generating a license file and returning a download link to it.
 * Each handler hands storage to CrmLicenseService and copies data between entities, forms and view
 * objects by JSON conversion through JsonUtil. Read paths replace stored creator and modifier user
 * ids with display values from BaseDataUtil before responding. Write paths first stamp the current
 * user from UserProvider and the current time onto the form, then convert it to an entity.
 */
package com.zenrelix.workitem.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.NoDataSourceBind;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.FilePathUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workitem.entity.CrmLicenseEntity;
import com.zenrelix.workitem.model.crmLicense.CrmLicenseCrForm;
import com.zenrelix.workitem.model.crmLicense.CrmLicenseInfoVO;
import com.zenrelix.workitem.model.crmLicense.CrmLicenseListVO;
import com.zenrelix.workitem.model.crmLicense.CrmLicensePagination;
import com.zenrelix.workitem.model.crmLicense.CrmLicenseUpForm;
import com.zenrelix.workitem.service.CrmLicenseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 许可证信息
 *
 */
@Slf4j
@RestController
@Api(tags = "许可证信息", value = "crm")
@RequestMapping("/api/crm/CrmLicense")
public class CrmLicenseController {

    /**
     * Turns stored user ids into the display values returned by the list and detail endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current request's user, which is used to stamp creator and modifier fields and
     * to build download tokens.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmLicenseService crmLicenseService;

    @Autowired
    private ConfigValueUtil configValueUtil;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmLicensePagination crmLicensePagination) throws IOException {
        // The same pagination object is copied into the response below, so any paging values the
        // service writes back onto it during the query reach the caller.
        List<CrmLicenseEntity> list = crmLicenseService.getList(crmLicensePagination);
        //处理id字段转名称
        for(CrmLicenseEntity entity : list) {
            // Overwrites the id fields in place, so the list view objects carry resolved display
            // values in the creator and modifier id fields rather than raw ids.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<CrmLicenseListVO> listVO = JsonUtil.getJsonToList(list, CrmLicenseListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmLicensePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * license文件下载
     */
    @NoDataSourceBind
    @ApiOperation("License文件下载")
    @GetMapping("/licenseDownload/{id}")
    public ActionResult licenseDownload(@PathVariable("id") String id) {
        //根据Id生成证书
        String fileName = crmLicenseService.generateLicense(id);
        UserInfo userInfo = userProvider.get();
        // The returned name is appended directly to the license directory path, so the check below
        // passes only if generateLicense wrote the file there under exactly that name.
        String filePath = FilePathUtil.getFilePath("license") + fileName;
        boolean fileIsFile = FileUtil.fileIsFile(filePath);
        if (fileIsFile) {
            // The link comes from a '#'-joined token of user id, file name and the "license"
            // folder, for example u1#f#license for user u1 and file f.
            DownloadVO vo = DownloadVO.builder().name(fileName).url(UploaderUtil.uploaderFile(userInfo.getId() + "#" + fileName + "#" + "license")).build();
            return ActionResult.success(vo);
        }
        // Reached when no file exists at the computed path, for example if generation produced
        // nothing there.
        return ActionResult.fail("生成下载路径失败");
    }

    /**
     * Runs the handler inside the dynamic-datasource transaction, so the save is part of a single
     * transaction.
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmLicenseCrForm crmLicenseCrForm) throws DataException {
        // The id is generated on the server and set after conversion, so any id present in the
        // converted form data is replaced.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator fields go onto the form before the JSON copy so that they are carried into the
        // entity.
        crmLicenseCrForm.setCreatorUserId(userInfo.getUserId());
        crmLicenseCrForm.setCreatorTime(DateUtil.getNow());

        CrmLicenseEntity entity = JsonUtil.getJsonToBean(crmLicenseCrForm, CrmLicenseEntity.class);
        entity.setId(mainId);
        crmLicenseService.save(entity);
        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<CrmLicenseInfoVO> info(@PathVariable("id") String id) {
        CrmLicenseEntity entity = crmLicenseService.getInfo(id);
        CrmLicenseInfoVO vo = JsonUtil.getJsonToBean(entity,CrmLicenseInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime()!=null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        if(vo.getLastModifyTime()!=null){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }

        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    /**
     * Gives the same conversion as info, with creator and modifier ids resolved to display values.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmLicenseInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmLicenseEntity entity = crmLicenseService.getInfo(id);
        CrmLicenseInfoVO vo = JsonUtil.getJsonToBean(entity,CrmLicenseInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmLicenseUpForm crmLicenseUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // Loading the stored row first makes an unknown id fail with a message, and it also
        // supplies the original creator fields.
        CrmLicenseEntity entity= crmLicenseService.getInfo(id);
        if (entity != null){
            crmLicenseUpForm.setLastModifyTime(DateUtil.getNow());
            crmLicenseUpForm.setLastModifyUserId(userInfo.getUserId());
            CrmLicenseEntity subentity= JsonUtil.getJsonToBean(crmLicenseUpForm,CrmLicenseEntity.class);
            // Creator user and time come from the stored row, so an update keeps them whatever the
            // update form carries.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            crmLicenseService.update(id, subentity);
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // When no row matches the id, nothing is deleted but success is still returned, so
        // repeated deletes of the same id all succeed.
        CrmLicenseEntity entity = crmLicenseService.getInfo(id);
        if (entity != null){
            crmLicenseService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}

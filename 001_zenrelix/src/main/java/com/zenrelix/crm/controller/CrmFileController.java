/*
 * REST endpoints for stored file records. The list endpoint converts rows to VOs, replaces creator
 * ids through SelectValues.repliceCreaterId and adds a formatted creator time. Create splits the
 * submitted file name at its last dot into name and type, starts the version at 1 and stamps the
 * id, time and creator. Update copies the form onto an existing record by id; delete and both info
 * endpoints go straight to CrmFileService.
 */
package com.zenrelix.crm.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmFileEntity;
import com.zenrelix.crm.model.crmfile.CrmFileCrForm;
import com.zenrelix.crm.model.crmfile.CrmFileInfoVO;
import com.zenrelix.crm.model.crmfile.CrmFileListVO;
import com.zenrelix.crm.model.crmfile.CrmFilePagination;
import com.zenrelix.crm.model.crmfile.CrmFileUpForm;
import com.zenrelix.crm.service.CrmFileService;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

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
 * 文件表
 *
 */
@Slf4j
@RestController
@Api(tags = "文件表", value = "crm")
@RequestMapping("/api/crm/CrmFile")
public class CrmFileController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmFileService crmFileService;
    @Autowired
    private SelectValues selectValues;
    /**
     * Handed to repliceCreaterId so it can look up the users behind creator ids.
     */
    @Autowired
    private UserService userService;

    /**
    * 列表
    *
    * @param crmFilePagination
    * @return
    */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmFilePagination crmFilePagination) throws Exception {
        List<CrmFileEntity> list= crmFileService.getList(crmFilePagination);
        List<CrmFileListVO> listVO = JsonUtil.getJsonToList(list, CrmFileListVO.class);
        // The return value is ignored, so any change happens on the VOs in the list itself.
        new SelectValues<>().repliceCreaterId(userService,listVO);
        // Adds a formatted copy of creatorTime beside the raw value.
        listVO.stream().forEach(item -> item.setCreatorTimeFormat(DateUtil.dateFormat(item.getCreatorTime())));

        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        // Paging data is copied from the same request object that was passed to getList.
        PaginationVO page = JsonUtil.getJsonToBean(crmFilePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param crmFileCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmFileCrForm crmFileCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();

        CrmFileEntity entity = JsonUtil.getJsonToBean(crmFileCrForm, CrmFileEntity.class);
        // 按最后一个点拆分文件名和扩展名
        String[] split = entity.getFileName().split("\\.(?=[^.]*$)");
        // The lookahead matches only the last dot. "report.v2.pdf" gives name "report.v2" and type
        // "pdf". "README" and "name." give one part, so the type is "". ".bashrc" gives name ""
        // and type "bashrc".
        entity.setFileName(split[0]);
        entity.setFileType(split.length > 1 ? split[1] : "");

        entity.setId(mainId);
        entity.setCreatorTime(DateUtil.getNowDate());
        // New files start at version 1; update does not set version here.
        entity.setVersion(1);
        entity.setCreatorUserId(userInfo.getUserId());
        // The id and creator fields are set on the entity just before saving, after the form
        // conversion.
        crmFileService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmFileInfoVO> info(@PathVariable("id") String id) {
        // There is no existence check here; the conversion runs on whatever getInfo returns.
        CrmFileEntity entity = crmFileService.getInfo(id);
        CrmFileInfoVO vo = JsonUtil.getJsonToBean(entity, CrmFileInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmFileInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info, with no extra translation.
        CrmFileEntity entity = crmFileService.getInfo(id);
        CrmFileInfoVO vo = JsonUtil.getJsonToBean(entity, CrmFileInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param crmFileUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmFileUpForm crmFileUpForm) throws DataException {
        userProvider.get();
        CrmFileEntity entity = crmFileService.getInfo(id);
        if (entity != null) {
            // Only the form's fields are applied, to the row named by the path id.
            CrmFileEntity subentity = JsonUtil.getJsonToBean(crmFileUpForm, CrmFileEntity.class);
            crmFileService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }

    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Unknown ids are skipped, and the reply is success either way.
        CrmFileEntity entity = crmFileService.getInfo(id);
        if (entity != null) {
            crmFileService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}

/*
 * REST endpoints for departure handover records. Persistence and the handover itself happen in
 * CrmDepartConnectService; this class converts entities to VOs and replies. The list and detail
 * endpoints swap the resigning and receiving user ids for display values through
 * baseDataUtil.userSelectValues. The plain info endpoint returns stored ids unchanged. Create,
 * update and delete report success unless the service throws, and delete also succeeds for unknown
 * ids.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectCrForm;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectInfoVO;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectListVO;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectPagination;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectUpForm;
import com.zenrelix.crm.service.CrmDepartConnectService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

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
 * 离职交接表
 *
 */
@Slf4j
@RestController
@Api(tags = "离职交接表", value = "depart")
@RequestMapping("/api/depart/CrmDepartConnect")
public class CrmDepartConnectController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmDepartConnectService crmDepartConnectService;

    /**
    * 列表
    *
    * @param crmDepartConnectPagination
    * @return
    */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmDepartConnectPagination crmDepartConnectPagination) throws IOException {
        // User ids are replaced on the entities before conversion, so the list VOs carry display
        // values, not raw ids.
        List<CrmDepartConnectEntity> list= crmDepartConnectService.getList(crmDepartConnectPagination);
        for (CrmDepartConnectEntity entity : list) {
            entity.setResignUser(baseDataUtil.userSelectValues(entity.getResignUser()));
            entity.setConnectUser(baseDataUtil.userSelectValues(entity.getConnectUser()));
        }
        List<CrmDepartConnectListVO> listVO = JsonUtil.getJsonToList(list, CrmDepartConnectListVO.class);
        for(CrmDepartConnectListVO vo : listVO){
        }
        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        // Paging data is copied from the request object after getList has used it.
        PaginationVO page = JsonUtil.getJsonToBean(crmDepartConnectPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param crmDepartConnectCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmDepartConnectCrForm crmDepartConnectCrForm) throws DataException {
        // Validation beyond @Valid and all writes are left to the service.
        crmDepartConnectService.create(crmDepartConnectCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmDepartConnectInfoVO> info(@PathVariable("id") String id) {
        // Unlike detailInfo, there is no existence check and no user-name translation, so the VO
        // carries the stored user ids.
        CrmDepartConnectEntity entity = crmDepartConnectService.getInfo(id);
        CrmDepartConnectInfoVO vo = JsonUtil.getJsonToBean(entity, CrmDepartConnectInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmDepartConnectInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmDepartConnectEntity entity = crmDepartConnectService.getInfo(id);
        // An unknown id returns a failure instead of a VO.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmDepartConnectInfoVO vo = JsonUtil.getJsonToBean(entity, CrmDepartConnectInfoVO.class);
        // Translation runs on the VO after conversion; the entity keeps its ids.
        vo.setResignUser(baseDataUtil.userSelectValues(vo.getResignUser()));
        vo.setConnectUser(baseDataUtil.userSelectValues(vo.getConnectUser()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param crmDepartConnectUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmDepartConnectUpForm crmDepartConnectUpForm) throws DataException {
        // Success is reported whenever the service returns without throwing.
        crmDepartConnectService.update(id, crmDepartConnectUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record is skipped and still answered with success.
        CrmDepartConnectEntity entity = crmDepartConnectService.getInfo(id);
        if (entity != null) {
            crmDepartConnectService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 交接
     *
     * @return
     */
    @PutMapping("/connectResource")
    public ActionResult connectResource(@RequestBody CrmDepartConnectEntity connectEntity) {
        // hutool's isEmpty treats a non-null bean as non-empty, so this rejects only a missing
        // body; a body with every field unset passes.
        if(ObjectUtil.isEmpty(connectEntity)){
            return ActionResult.fail("参数为空");
        }
        // The service's Boolean result alone picks between the success and failure replies.
        Boolean flag =crmDepartConnectService.connectResource(connectEntity);
        if(flag){
            return ActionResult.success("交接成功");
        }else {
            return ActionResult.fail("交接失败");
        }
    }



}

/*
 * Serves REST endpoints for project help records: a paged list, create, two read views, update and
 * delete, each delegating to RkContractProjectHelpService. Create and update pass the validated
 * forms straight to the service, so any mapping to entities happens there. The controller itself
 * only converts entities to VOs and wraps results in ActionResult.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectHelpEntity;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpCrForm;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpInfoVO;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpListVO;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpPagination;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpUpForm;
import com.zenrelix.contract.service.RkContractProjectHelpService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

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

/**
 * 项目协助
 */
@RestController
@Api(tags = "项目协助操作", value = "contract")
@RequestMapping("/api/contract/RkContractProjectHelp")
public class RkContractProjectHelpController {

    private static final Logger log = LoggerFactory.getLogger(RkContractProjectHelpController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractProjectHelpService rkContractProjectHelpService;

    /*
     * @param rkContractProjectHelpPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractProjectHelpPagination rkContractProjectHelpPagination) throws IOException {
        // The service query reads the pagination object, which is converted into the response's
        // PaginationVO only afterwards, so paging values set on it during the query reach the
        // client.
        List<RkContractProjectHelpEntity> list = rkContractProjectHelpService.getList(rkContractProjectHelpPagination);
        for (RkContractProjectHelpEntity entity:list) {

        }List<RkContractProjectHelpListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectHelpListVO.class);
        for (RkContractProjectHelpListVO vo:listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProjectHelpPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkContractProjectHelpCrForm 项目协作模型
     * @return
     */
    @PostMapping()
    public ActionResult create(@RequestBody @Valid RkContractProjectHelpCrForm rkContractProjectHelpCrForm) throws DataException {
        // The form goes to the service unchanged; a DataException from the service propagates in
        // place of the success result.
        rkContractProjectHelpService.create(rkContractProjectHelpCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractProjectHelpInfoVO> info(@PathVariable("id") String id){
        // info() and detailInfo() return the same plain conversion of the stored entity, with no
        // user or dictionary translation, unlike the cost controller.
        RkContractProjectHelpEntity entity = rkContractProjectHelpService.getInfo(id);
        RkContractProjectHelpInfoVO vo=JsonUtil.getJsonToBean(entity, RkContractProjectHelpInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractProjectHelpInfoVO> detailInfo(@PathVariable("id") String id){
        RkContractProjectHelpEntity entity = rkContractProjectHelpService.getInfo(id);
        RkContractProjectHelpInfoVO vo=JsonUtil.getJsonToBean(entity, RkContractProjectHelpInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractProjectHelpUpForm 项目协作模型
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractProjectHelpUpForm rkContractProjectHelpUpForm) throws DataException {
        // The controller does no existence check here and returns success once the service call
        // returns.
        rkContractProjectHelpService.update(id,rkContractProjectHelpUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // The entity is looked up first and passed to the service only if found; a missing id
        // still returns success, so repeating a delete gives the same response.
        RkContractProjectHelpEntity entity = rkContractProjectHelpService.getInfo(id);
        if(entity!=null) {
            rkContractProjectHelpService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}

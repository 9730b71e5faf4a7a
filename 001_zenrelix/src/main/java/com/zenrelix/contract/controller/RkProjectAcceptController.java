/*
 * Exposes REST endpoints under /api/contract/RkProjectAccept to list, create, read, update and
 * delete project acceptance records, passing each call to RkProjectAcceptService. Entities and
 * request or response objects are converted into each other by JSON copying through JsonUtil. Both
 * list and the detail view pass the acceptedBy field through BaseDataUtil.userSelectValues before
 * returning it, while info returns the stored value unchanged. Create, update and delete each run
 * in a Spring transaction.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectAcceptEntity;
import com.zenrelix.contract.model.rkprojectaccept.RkProjectAcceptCrForm;
import com.zenrelix.contract.model.rkprojectaccept.RkProjectAcceptInfoVO;
import com.zenrelix.contract.model.rkprojectaccept.RkProjectAcceptListVO;
import com.zenrelix.contract.model.rkprojectaccept.RkProjectAcceptPagination;
import com.zenrelix.contract.model.rkprojectaccept.RkProjectAcceptUpForm;
import com.zenrelix.contract.service.RkProjectAcceptService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 项目验收信息
 */
@Slf4j
@RestController
@Api(tags = "项目验收信息", value = "contract")
@RequestMapping("/api/contract/RkProjectAccept")
public class RkProjectAcceptController{

    /**
     * Used only by list and detailInfo to convert the acceptedBy value before it is returned.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * Does all reads and writes of acceptance records; the controller holds no state of its own.
     */
    @Autowired
    private RkProjectAcceptService rkProjectAcceptService;


    /**
     * 列表
     *
     * @param rkProjectAcceptPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectAcceptPagination rkProjectAcceptPagination) throws IOException{
        // The pagination object also carries the query filters, so the service both filters and
        // pages with it.
        List<RkProjectAcceptEntity> list = rkProjectAcceptService.getList(rkProjectAcceptPagination);
        for(RkProjectAcceptEntity entity : list){
            // The converted value is written back onto the entity, so the list view objects copied
            // next carry the converted acceptedBy and not the stored one.
            entity.setAcceptedBy(baseDataUtil.userSelectValues(entity.getAcceptedBy()));
        }
        List<RkProjectAcceptListVO> listVO = JsonUtil.getJsonToList(list, RkProjectAcceptListVO.class);
        for (RkProjectAcceptListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's pagination object, as it stands after getList ran, is copied into the
        // response's paging block, so the paging fields the client sent come back to it.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectAcceptPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param rkProjectAcceptCrForm
     * @return
     * @throws DataException
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkProjectAcceptCrForm rkProjectAcceptCrForm) throws DataException{
        //获取用户属性
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // Fields are copied by matching JSON property names, so a form property with no matching
        // entity property is dropped.
        RkProjectAcceptEntity entity = JsonUtil.getJsonToBean(rkProjectAcceptCrForm, RkProjectAcceptEntity.class);
        // Set after the copy, so the generated UUID replaces any id that came from the form.
        entity.setId(mainId);
        //项目验收信息
        rkProjectAcceptService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 查看表单详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectAcceptInfoVO> info(@PathVariable("id") String id){
        RkProjectAcceptEntity entity = rkProjectAcceptService.getInfo(id);
        // Unlike detailInfo, acceptedBy is returned exactly as stored.
        RkProjectAcceptInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectAcceptInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
    * 查看表单详情
    *
    * @param id
    * @return
    */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectAcceptInfoVO> detailInfo(@PathVariable("id") String id){
        RkProjectAcceptEntity entity = rkProjectAcceptService.getInfo(id);
        RkProjectAcceptInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectAcceptInfoVO.class);
        // Skips the acceptedBy conversion when no view object was produced for the id.
        if (vo != null) {
            vo.setAcceptedBy(baseDataUtil.userSelectValues(vo.getAcceptedBy()));
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkProjectAcceptUpForm
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectAcceptUpForm rkProjectAcceptUpForm) throws DataException{
        userProvider.get();
        // Loaded only to confirm the record exists; its fields are not merged into the update.
        RkProjectAcceptEntity entity = rkProjectAcceptService.getInfo(id);
        if(entity != null){
            RkProjectAcceptEntity subentity = JsonUtil.getJsonToBean(rkProjectAcceptUpForm, RkProjectAcceptEntity.class);
            // The id from the path is passed separately because the entity built from the form has
            // none set.
            rkProjectAcceptService.update(id,subentity);
            return ActionResult.success("更新成功");
        }else{
            // A missing record yields a failure result, not an exception.
            return  ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id")String id){
        // Deletion goes through the loaded entity, so an unknown id deletes nothing.
        RkProjectAcceptEntity entity = rkProjectAcceptService.getInfo(id);
        if(entity!=null){
            rkProjectAcceptService.delete(entity);
        }
        // Success is returned whether or not a record was found, so repeating a delete still
        // reports success.
        return ActionResult.success("删除成功");
    }

}

/*
 * Provides REST endpoints under /api/contract/RkReportingAgentContact that page, create, read,
 * update and delete one kind of contact record. Create and update pass the validated form straight
 * to RkReportingAgentContactService, so building the entity, choosing its id and any related
 * writes happen in that service and not here. The write endpoints run under @DSTransactional from
 * the dynamic-datasource library, and reads are converted into view objects with JsonUtil.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkReportingAgentContactEntity;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactCrForm;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactInfoVO;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactListVO;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactPagination;
import com.zenrelix.contract.model.rkreportingagentcontact.RkReportingAgentContactUpForm;
import com.zenrelix.contract.service.RkReportingAgentContactService;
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

@Api(tags = "项目联系人明细" , value = "contract")
@RestController
@RequestMapping("/api/contract/RkReportingAgentContact")
public class RkReportingAgentContactController {

    private static final Logger log = LoggerFactory.getLogger(RkReportingAgentContactController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * All reads and writes in this controller go through this service.
     */
    @Autowired
    private RkReportingAgentContactService rkReportingAgentContactService;

    /**
     * 列表
     *
     * @param rkReportingAgentContactPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkReportingAgentContactPagination rkReportingAgentContactPagination) throws IOException {
        // The paging and filter values in the request body are applied by the service, which
        // returns the entities for one page.
        List<RkReportingAgentContactEntity> list = rkReportingAgentContactService.getList(rkReportingAgentContactPagination);
        for(RkReportingAgentContactEntity entity: list){
            
        }
        // JsonUtil copies each entity into a list view object, so the view class decides which
        // fields the client sees.
        List<RkReportingAgentContactListVO> listVO =  JsonUtil.getJsonToList(list, RkReportingAgentContactListVO.class);
        for(RkReportingAgentContactListVO vo: listVO){

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Because this conversion comes after getList, any values the service put back on the
        // pagination object, such as a total, are included.
        PaginationVO page = JsonUtil.getJsonToBean(rkReportingAgentContactPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param rkReportingAgentContactCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkReportingAgentContactCrForm rkReportingAgentContactCrForm) throws DataException {
        // The whole form goes to the service, which builds and saves the record inside the
        // transaction opened for this call.
        rkReportingAgentContactService.create(rkReportingAgentContactCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkReportingAgentContactInfoVO> info(@PathVariable("id") String id) {
        // Fetches by primary key and copies the entity into the info view object as it is.
        RkReportingAgentContactEntity entity = rkReportingAgentContactService.getInfo(id);
        RkReportingAgentContactInfoVO vo = JsonUtil.getJsonToBean(entity, RkReportingAgentContactInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     *  信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkReportingAgentContactInfoVO> detailInfo(@PathVariable("id") String id) {
        // This endpoint behaves exactly like /{id}, with the same service call and the same
        // conversion.
        RkReportingAgentContactEntity entity = rkReportingAgentContactService.getInfo(id);
        RkReportingAgentContactInfoVO vo = JsonUtil.getJsonToBean(entity, RkReportingAgentContactInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键值
     * @param rkReportingAgentContactUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkReportingAgentContactUpForm rkReportingAgentContactUpForm) throws DataException {
        // There is no existence check here: the controller reports success whenever the service
        // returns without throwing, so the service decides what happens to an unknown id.
        rkReportingAgentContactService.update(id, rkReportingAgentContactUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkReportingAgentContactEntity entity = rkReportingAgentContactService.getInfo(id);
        // Skips the delete call when the id matches nothing, though the response below is the same
        // either way.
        if (entity != null) {
            rkReportingAgentContactService.delete(entity);
        }
        // A repeated delete of the same id also gets this success message.
        return ActionResult.success("删除成功");
    }

}

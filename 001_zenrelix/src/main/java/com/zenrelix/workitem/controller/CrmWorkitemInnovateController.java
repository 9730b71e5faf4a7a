/*
 * A REST controller that lists, creates, shows, updates and deletes innovation contribution
 * records through CrmWorkitemInnovateService, and ties each record to a workflow task. Entities
 * and forms are turned into one another by JsonUtil round trips that copy same-named properties,
 * and BaseDataUtil swaps stored user ids for display values before records are returned. Create
 * and update save the record first; only when the form status equals the FlowTaskStatusEnum.Handle
 * code do they pass the record id and form to FlowUtil.saveOrSubmit. The flow task is keyed by the
 * record id, which is how the list and delete find it later with FlowUtil.getFlowTaskSubmited.
 */
package com.zenrelix.workitem.controller;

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
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.zenrelix.workitem.entity.CrmWorkitemInnovateEntity;
import com.zenrelix.workitem.model.crmWorkitemInnovate.CrmWorkitemInnovateCrForm;
import com.zenrelix.workitem.model.crmWorkitemInnovate.CrmWorkitemInnovateInfoVO;
import com.zenrelix.workitem.model.crmWorkitemInnovate.CrmWorkitemInnovateListVO;
import com.zenrelix.workitem.model.crmWorkitemInnovate.CrmWorkitemInnovatePagination;
import com.zenrelix.workitem.service.CrmWorkitemInnovateService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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
 * 创新贡献记录
 */
@Slf4j
@RestController
@Api(tags = "创新贡献记录", value = "example")
@RequestMapping("/api/crm/CrmWorkitemInnovate")
public class CrmWorkitemInnovateController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmWorkitemInnovateService crmWorkitemInnovateService;

    /**
     * 获取创新贡献记录列表
     *
     * @param crmWorkitemInnovatePagination 创新贡献记录搜索条件
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmWorkitemInnovatePagination crmWorkitemInnovatePagination) throws IOException {

        // The service applies the search conditions held in the pagination object; the same object
        // is read again below to build the response's paging data.
        List<CrmWorkitemInnovateEntity> list = crmWorkitemInnovateService.getList(crmWorkitemInnovatePagination);
        // 处理id字段转名称
        for (CrmWorkitemInnovateEntity entity : list) {
            // The ids are overwritten in place with display values so that the list VOs carry
            // names. These entities are only converted below and never saved back, so the stored
            // rows keep their ids.
            entity.setFiles(baseDataUtil.getFileNameInJson(entity.getFiles()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        // Properties are copied by name, so the display values set above carry over into the list
        // VOs.
        List<CrmWorkitemInnovateListVO>listVO=JsonUtil.getJsonToList(list, CrmWorkitemInnovateListVO.class);
        for (CrmWorkitemInnovateListVO vo : listVO) {
        }
        for (CrmWorkitemInnovateListVO vo : listVO) {
            // This makes one flow lookup per record, so a page of N records costs N extra queries.
            // FlowTaskEntity::getStatus names the field the lookup reads.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(),FlowTaskEntity::getStatus);
            if(flowTaskEntity != null){
                vo.setFlowState(flowTaskEntity.getStatus());
            }else {
                // Records with no submitted flow task get a null state, so the client can tell
                // them apart from records that have a status.
                vo.setFlowState(null);
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // This is converted after getList has run, so the response carries the pagination object
        // in whatever state the service left it.
        PaginationVO page = JsonUtil.getJsonToBean(crmWorkitemInnovatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param crData crForm数据
     * @return 提交结果
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException{
        // The raw map is bound to the form here; the @Valid on the Map parameter does not check
        // the form's own field rules.
        CrmWorkitemInnovateCrForm crmWorkitemInnovateCrForm = JsonUtil.getJsonToBean(crData,CrmWorkitemInnovateCrForm.class);
        // 创建实体
        String mainId = RandomUtil.uuId();
        // This is the flow engine id handed to saveOrSubmit. The update method uses the same
        // value, so the two must change together.
        String flowEngineId = "603113673300378245";
        // The creator fields are stamped from the current user, which replaces any creator values
        // the client sent in the body.
        UserInfo userInfo = userProvider.get();
        crmWorkitemInnovateCrForm.setCreatorUserId(userInfo.getUserId());
        crmWorkitemInnovateCrForm.setCreatorTime(DateUtil.getNow());
        CrmWorkitemInnovateEntity entity=JsonUtil.getJsonToBean(crmWorkitemInnovateCrForm, CrmWorkitemInnovateEntity.class);
        // The generated uuid is set after conversion, so it wins over any id in the body. The same
        // mainId goes to the flow call, and the flow task is keyed by it.
        entity.setId(mainId);
        // The record is saved before the status check, so a plain save (any status other than
        // Handle) stores the record and starts no flow.
        crmWorkitemInnovateService.save(entity);
        // 如果是流程提交流程处理
        if (FlowTaskStatusEnum.Handle.getCode().equals(crmWorkitemInnovateCrForm.getStatus())) {
            try {
                FlowUtil.saveOrSubmit(crmWorkitemInnovateCrForm.getTaskId(), flowEngineId, crmWorkitemInnovateCrForm.getTemplateId(), mainId
                        ,crmWorkitemInnovateCrForm, crmWorkitemInnovateCrForm.getStatus(),crmWorkitemInnovateCrForm.getName());
            } catch (WorkFlowException e) {
                e.printStackTrace();
                // A workflow failure is rethrown as the DataException this method declares, so it
                // propagates out of the @DSTransactional method.
                throw new DataException(e.getMessage());
            }
            return ActionResult.success("提交成功，请耐心等待");
        }
        return ActionResult.success("保存成功");
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmWorkitemInnovateInfoVO> info(@PathVariable("id") String id) {
        CrmWorkitemInnovateEntity entity = crmWorkitemInnovateService.getInfo(id);
        if (entity == null) {
            // A missing id is reported through ActionResult.fail, not as an exception.
            return ActionResult.fail("数据不存在");
        }
        CrmWorkitemInnovateInfoVO vo = JsonUtil.getJsonToBean(entity, CrmWorkitemInnovateInfoVO.class);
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
     * 更新
     *
     * @param upData crForm数据
     * @return 修改结果
     * @throws WorkFlowException 异常
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,@RequestBody @Valid Map<String, Object> upData) throws WorkFlowException {
        // The existing row is loaded only to check that it exists and to keep its creator fields,
        // which the form does not supply.
        CrmWorkitemInnovateCrForm crmWorkitemInnovateUpForm = JsonUtil.getJsonToBean(upData, CrmWorkitemInnovateCrForm.class);
        String flowEngineId = "603113673300378245";
        UserInfo userInfo = userProvider.get();
        CrmWorkitemInnovateEntity entity = crmWorkitemInnovateService.getInfo(id);
        if (entity != null) {
            crmWorkitemInnovateUpForm.setLastModifyUserId(userInfo.getUserId());
            crmWorkitemInnovateUpForm.setLastModifyTime(DateUtil.getNow());
            CrmWorkitemInnovateEntity subentity=JsonUtil.getJsonToBean(crmWorkitemInnovateUpForm, CrmWorkitemInnovateEntity.class);
            // The creator id and time are copied from the stored row so the update does not clear
            // them.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            crmWorkitemInnovateService.update(id,subentity);
            if (FlowTaskStatusEnum.Handle.getCode().equals(crmWorkitemInnovateUpForm.getStatus())) {
                // Unlike create, no name argument is passed here, and a WorkFlowException
                // propagates as it is instead of being wrapped.
                FlowUtil.saveOrSubmit(crmWorkitemInnovateUpForm.getTaskId(), flowEngineId, crmWorkitemInnovateUpForm.getTemplateId(), id
                        ,crmWorkitemInnovateUpForm, crmWorkitemInnovateUpForm.getStatus());
                return ActionResult.success("提交成功，请耐心等待");
            }
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Any submitted flow task for the record is deleted before the record itself. An unknown id
     * still returns success.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) throws WorkFlowException {
        // 获取实体
        CrmWorkitemInnovateEntity entity = crmWorkitemInnovateService.getInfo(id);
        // 判断实体是否为空
        if(entity != null){
            // 当前数据是否存在流程
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if(taskEntity != null) {
                FlowUtil.deleteByProcessId(id);
            }
            crmWorkitemInnovateService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}

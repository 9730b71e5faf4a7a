/*
 * Serves REST endpoints for project cost records: a paged list, create, two read views, edit, a
 * confirm-or-reject step and delete. Create copies the regional and project heads from the parent
 * contract project and saves the cost. It then stores each submitted attachment under the new cost
 * id with file type "project_cost". The reads and the edit fetch or replace attachments by that
 * same id and type. A cost saved with state "0" gets the project header as confirming user, and
 * that header is messaged through pushToAssgin unless the project's company id is "14".
 * principalUpdate later sets the state from the URL and messages the cost's creator.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectCostEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.model.rkContractCost.RkContractProjectCostCrForm;
import com.zenrelix.contract.model.rkContractCost.RkContractProjectCostInfoVO;
import com.zenrelix.contract.model.rkContractCost.RkContractProjectCostListVO;
import com.zenrelix.contract.model.rkContractCost.RkContractProjectCostPagination;
import com.zenrelix.contract.model.rkContractCost.RkContractProjectCostUpForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectCostService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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

@RestController
@Api(tags = "rk_contract_project_cost", value = "contract")
@RequestMapping("/api/contract/RkContractProjectCost")
public class RkContractProjectCostController {

    private static final Logger log = LoggerFactory.getLogger(RkContractProjectCostController.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractProjectCostService rkContractProjectCostService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private OrganizeService organizeService;

    /*
     * @param rkContractProjectCostPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractProjectCostPagination rkContractProjectCostPagination) throws IOException {
        // The service query is driven by the pagination object, and the same object is turned into
        // the response's PaginationVO only after the query, so any paging values the service sets
        // on it reach the client.
        List<RkContractProjectCostEntity> list = rkContractProjectCostService.getList(rkContractProjectCostPagination);
        for (RkContractProjectCostEntity entity : list) {
           // Replaces the stored code with its name from the "projectCost" dictionary before
           // conversion, so the list's projectCode field carries the display name, not the raw
           // value.
           entity.setProjectCode(baseDataUtil.getDictName(entity.getProjectCode(),"projectCost"));
        }
        List<RkContractProjectCostListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectCostListVO.class);
        for (RkContractProjectCostListVO rkContractProjectCostVO : listVO) {
            // Creator and confirming user ids are swapped for display values from baseDataUtil;
            // the fields keep their names but no longer hold raw ids.
            rkContractProjectCostVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(rkContractProjectCostVO.getCreatorUserId()));
            rkContractProjectCostVO.setAffirmUserId(baseDataUtil.userSelectValueNoAccount(rkContractProjectCostVO.getAffirmUserId()));
            // The company name is filled only when a company id is set and the organization row
            // exists; it is read as the short name from the organization's JSON property string.
            if (StrUtil.isNotEmpty(rkContractProjectCostVO.getCompanyId())){
                OrganizeEntity byId = organizeService.getById(rkContractProjectCostVO.getCompanyId());
                if (ObjectUtil.isNotNull(byId)){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
                    rkContractProjectCostVO.setCompanyName(jsonToBean.getShortName());
                }

            }

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProjectCostPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkContractProjectCostCrForm 项目费用模型
     * @return
     */
    @PostMapping()
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractProjectCostCrForm rkContractProjectCostCrForm) throws Exception {
        // The id is generated before saving because each attachment row below uses it as its
        // objId.
        String mainId=RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        RkContractProjectCostEntity entity= JsonUtil.getJsonToBean(rkContractProjectCostCrForm, RkContractProjectCostEntity.class);
        entity.setProjectId(rkContractProjectCostCrForm.getRkContractProjectId());
        // The parent project is loaded by the form's project id and used without a null check, so
        // the project must exist for create to proceed.
        RkContractProjectEntity info = rkContractProjectService.getInfo(rkContractProjectCostCrForm.getRkContractProjectId());
        // Heads are copied only when the project has them; otherwise whatever value was mapped
        // from the form stays.
        if (StringUtils.isNotEmpty(info.getRegionalHead())){
            entity.setRegionalHead(info.getRegionalHead());
        }
        if (StringUtils.isNotEmpty(info.getProjectHeader())){
            entity.setProjectHeader(info.getProjectHeader());
        }
        // The cost's company is the caller's organization; the notification check below uses the
        // parent project's company id instead.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setId(mainId);
        // State mapping: Boolean true gives "1" with no confirming user set here; false or null
        // gives "0" and, when the project has a header, makes that header the confirming user.
        // Example: state=null, projectHeader="u1" gives state "0", affirmUserId "u1".
        if (ObjectUtil.isNotEmpty(rkContractProjectCostCrForm.getState())){
            if (rkContractProjectCostCrForm.getState()){
                entity.setState("1");
            }else {
                //推送给项目负责人
                entity.setState("0");
                if (StringUtils.isNotEmpty(info.getProjectHeader())) {
                    entity.setAffirmUserId(info.getProjectHeader());
                }

            }
        }else {
            entity.setState("0");
            if (StringUtils.isNotEmpty(info.getProjectHeader())){
                entity.setAffirmUserId(info.getProjectHeader());
            }
           }
        // The cost row is saved before the attachments, and both run inside the @DSTransactional
        // boundary of this method.
        rkContractProjectCostService.save(entity);
        //主列表附件
        RkAttachmentEntity rkAttachmentEntity=new RkAttachmentEntity();
        rkAttachmentEntity.setObjId(mainId);
        rkAttachmentEntity.setProjectId(entity.getProjectId());
        rkAttachmentEntity.setFileType("project_cost");
        if(CollectionUtil.isNotEmpty(rkContractProjectCostCrForm.getAttachmentEntityList())){
            for(RkAttachmentCrForm rkAttachmentCrForm : rkContractProjectCostCrForm.getAttachmentEntityList()){
                String mainId2=RandomUtil.uuId();
                rkAttachmentEntity.setId(mainId2);
                rkAttachmentEntity.setFileId(rkAttachmentCrForm.getFileId());
                rkAttachmentEntity.setUrl(rkAttachmentCrForm.getUrl());
                rkAttachmentEntity.setName(rkAttachmentCrForm.getName());
                rkAttachmentEntity.setSecondFilePath(rkAttachmentCrForm.getSecondFilePath());
                // Reset first so an item with a blank size does not carry the previous item's
                // size; a non-numeric size string makes Double.valueOf throw
                // NumberFormatException.
                rkAttachmentEntity.setFileSize(null);
                if (StringUtils.isNotEmpty(rkAttachmentCrForm.getFileSize())){
                    rkAttachmentEntity.setFileSize(Double.valueOf(rkAttachmentCrForm.getFileSize()));
                }
                // Each pass creates a row with its own fresh uuid, taking the current item's file
                // fields.
                rkAttachmentService.create(rkAttachmentEntity);
            }
        }
        // Messages go out only for costs left in state "0" whose parent project's company id is
        // not "14"; getCompanyId() is called directly, so the project needs a company id. The
        // recipient is the project header from the loaded project.
        if (!info.getCompanyId().equals("14") && "0".equals(entity.getState())){
            String messageTime = DateUtil.dateFormat(new Date());
            String title=userInfo.getUserName()+"提交了"+entity.getProjectName()+"项目的费用，请前往确认！";
            // The body lists project name, code, customer, price, cost description and the
            // formatted current time, separated by newlines.
            String content="项目名称："+entity.getProjectName()+"\n项目编码："+entity.getProjectCode()+"\n客户名称："+entity.getCustomerName()+"\n金额："+entity.getPrice()+"\n费用描述："+entity.getContent()+"\n创建时间："+messageTime;
            pushToAssgin(title, content, info.getProjectHeader());
        }

        return ActionResult.success("创建成功");
    }

    /**
     * Sends one message to a single user id, using the task and template codes of
     * PROJECT_COST_TEMPLATE, with title and content as the template keys and app and PC routes to
     * the project cost pages. create() uses it to notify the project header and principalUpdate()
     * to notify the creator.
     */
    public void pushToAssgin(String title, String content, String userId) throws Exception {
        //消息推送通知
        String taskCode = MessageTypeEnum.PROJECT_COST_TEMPLATE.getMessage();
        String sendCode = MessageTypeEnum.PROJECT_COST_TEMPLATE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", title);
        keys.put("content", content);
        String appUrl = "/#/pages/project/projectCost/index?menuId=581740626756795205";
        String pcUrl = "/#/contract/project/ProjectCostListPage";
        // Selects the TERM_APP_PC terminal type, matching the app and PC URLs passed alongside.
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, termType, null);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractProjectCostInfoVO> info(@PathVariable("id") String id){
        // info() keeps the raw project code, unlike detailInfo(), but replaces the creator and
        // confirming user ids with display values.
        RkContractProjectCostEntity entity = rkContractProjectCostService.getInfo(id);
        RkContractProjectCostInfoVO vo=JsonUtil.getJsonToBean(entity, RkContractProjectCostInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        vo.setAffirmUserId(baseDataUtil.userSelectValueNoAccount(vo.getAffirmUserId()));

        //主列表附件
        List<RkAttachmentEntity> listByProjectTypeId = rkAttachmentService.getListByProjectTypeId(id, "project_cost");

        ArrayList<RkAttachmentInfoVO> infoVOArrayList = new ArrayList<>();
        listByProjectTypeId.stream().forEach(attachmentEntity->{
            RkAttachmentInfoVO jsonToBean = JsonUtil.getJsonToBean(attachmentEntity, RkAttachmentInfoVO.class);

            infoVOArrayList.add(jsonToBean);
        });

        vo.setAttachmentEntityList(infoVOArrayList);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractProjectCostInfoVO> detailInfo(@PathVariable("id") String id){
        // The opposite mix to info(): the project code is translated to its "projectCost"
        // dictionary name while the creator and confirming user ids are left raw.
        RkContractProjectCostEntity entity = rkContractProjectCostService.getInfo(id);
        RkContractProjectCostInfoVO vo=JsonUtil.getJsonToBean(entity, RkContractProjectCostInfoVO.class);
        vo.setProjectCode(baseDataUtil.getDictName(vo.getProjectCode(),"projectCost"));
        //主列表附件
        List<RkAttachmentEntity> listByProjectTypeId = rkAttachmentService.getListByProjectTypeId(id,"project_cost");
        ArrayList<RkAttachmentInfoVO> infoVOArrayList = new ArrayList<>();
        listByProjectTypeId.stream().forEach(attachmentEntity->{
            RkAttachmentInfoVO jsonToBean = JsonUtil.getJsonToBean(attachmentEntity, RkAttachmentInfoVO.class);
            infoVOArrayList.add(jsonToBean);
        });
        vo.setAttachmentEntityList(infoVOArrayList);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @param rkContractProjectCostUpForm 项目费用模型
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,
                               @RequestBody @Valid RkContractProjectCostUpForm rkContractProjectCostUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The stored row is loaded first so its state, id and project id drive the update; a
        // missing row returns a failure without touching attachments.
        RkContractProjectCostEntity entity = rkContractProjectCostService.getInfo(id);
        if (entity != null) {
            RkContractProjectCostEntity subentity= JsonUtil.getJsonToBean(rkContractProjectCostUpForm, RkContractProjectCostEntity.class);
            // Editing a row whose stored state is "2" puts it back to "0"; for any other stored
            // state the state comes from the form mapping.
            if (entity.getState().equals("2")){
                subentity.setState("0");
            }
            rkContractProjectCostService.update(id, subentity);
            //主列表附件
            rkAttachmentService.deleteByProjectTypeId(id,"project_cost");
            RkAttachmentEntity rkAttachmentEntity=new RkAttachmentEntity();
            rkAttachmentEntity.setObjId(entity.getId());
            rkAttachmentEntity.setProjectId(entity.getProjectId());
            rkAttachmentEntity.setFileType("project_cost");
            if(CollectionUtil.isNotEmpty(rkContractProjectCostUpForm.getAttachmentEntityList())){
                for(RkAttachmentCrForm rkAttachmentCrForm : rkContractProjectCostUpForm.getAttachmentEntityList()){
                    String mainId2=RandomUtil.uuId();
                    rkAttachmentEntity.setId(mainId2);
                    rkAttachmentEntity.setFileId(rkAttachmentCrForm.getFileId());
                    rkAttachmentEntity.setUrl(rkAttachmentCrForm.getUrl());
                    rkAttachmentEntity.setName(rkAttachmentCrForm.getName());
                    rkAttachmentEntity.setSecondFilePath(rkAttachmentCrForm.getSecondFilePath());
                    // Cleared each pass so a blank size does not inherit the previous item's size.
                    rkAttachmentEntity.setFileSize(null);
                    if (StringUtils.isNotEmpty(rkAttachmentCrForm.getFileSize())){
                        rkAttachmentEntity.setFileSize(Double.valueOf(rkAttachmentCrForm.getFileSize()));
                    }
                    rkAttachmentService.create(rkAttachmentEntity);
                }
            }
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @PutMapping("/principal/{id}/{state}")
    @DSTransactional
    public ActionResult principalUpdate(@PathVariable("id") String id,
                                        @PathVariable("state") String state,
                                        @RequestBody @Valid RkContractProjectCostUpForm rkContractProjectCostUpForm) throws Exception {
        UserInfo userInfo = userProvider.get();
        // The state is taken straight from the path segment; both branches record the caller as
        // confirming user with the current time before saving, and differ only in message text and
        // result text.
        RkContractProjectCostEntity entity = rkContractProjectCostService.getInfo(id);
        if (entity != null) {
            RkContractProjectCostEntity subentity= JsonUtil.getJsonToBean(rkContractProjectCostUpForm, RkContractProjectCostEntity.class);
            subentity.setState(state);
            // Only "1" takes the completion branch; every other value is handled as a rejection.
            if (state.equals("1")){
                subentity.setAffirmUserId(userInfo.getUserId());
                subentity.setAffirmTime(new Date());
                rkContractProjectCostService.update(id, subentity);
                String messageTime = DateUtil.dateFormat(new Date());
                String title="你提交了"+entity.getProjectName()+"项目的费用已完成，请查看！";
                String content="项目名称："+entity.getProjectName()+"\n项目编码："+entity.getProjectCode()+"\n客户名称"+entity.getCustomerName()+"\n金额："+entity.getPrice()+"\n确认时间："+messageTime;
                // The recipient is the creator stored on the loaded row, not the caller.
                pushToAssgin(title, content, entity.getCreatorUserId());
                return ActionResult.success("确认成功");
            }else{
                subentity.setAffirmUserId(userInfo.getUserId());
                subentity.setAffirmTime(new Date());
                rkContractProjectCostService.update(id, subentity);
                String messageTime = DateUtil.dateFormat(new Date());
                String title="你提交了"+entity.getProjectName()+"项目的费用，被驳回！";
                // Rejection message for any state other than "1", sent to the same creator as the
                // completion message.
                String content="项目名称："+entity.getProjectName()+"\n项目编码："+entity.getProjectCode()+"\n客户名称"+entity.getCustomerName()+"\n金额："+entity.getPrice()+"\n驳回时间："+messageTime;
                pushToAssgin(title, content, entity.getCreatorUserId());
                return ActionResult.success("驳回成功");
            }

        }
        // Reached only when no row exists for the id; no message is sent.
        return ActionResult.fail("更新失败，数据不存在");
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
        // Attachments are deleted by objId, whatever their file type, before the cost row, both
        // inside the @DSTransactional boundary; an unknown id still returns success.
        RkContractProjectCostEntity entity = rkContractProjectCostService.getInfo(id);
        if (entity != null) {
            //附件列表
            rkAttachmentService.deleteByObjId(id);

            rkContractProjectCostService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}

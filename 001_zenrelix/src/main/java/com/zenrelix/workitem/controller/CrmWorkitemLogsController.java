/*
 * A REST controller for work item log entries. It serves a paged search, and a per-work-item list
 * that sorts entries newest first, puts an entry built from the work item's attached files at the
 * front, and adds each author's avatar, default department and the names of notified users. Create
 * can send notice messages before saving. Delete is soft: it marks the row and keeps it.
 * Conversions between forms, entities and VOs are JsonUtil property copies, and BaseDataUtil turns
 * stored user ids into display values.
 */
package com.zenrelix.workitem.controller;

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
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.user.vo.UserInfoVO;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;
import com.zenrelix.workitem.entity.CrmWorkitemLogsEntity;
import com.zenrelix.workitem.model.crmworkitemlogs.CrmWorkitemLogsCrForm;
import com.zenrelix.workitem.model.crmworkitemlogs.CrmWorkitemLogsInfoVO;
import com.zenrelix.workitem.model.crmworkitemlogs.CrmWorkitemLogsListVO;
import com.zenrelix.workitem.model.crmworkitemlogs.CrmWorkitemLogsPagination;
import com.zenrelix.workitem.model.crmworkitemlogs.CrmWorkitemLogsUpForm;
import com.zenrelix.workitem.service.CrmWorkitemLogsService;
import com.zenrelix.workitem.service.CrmWorkitemService;
import com.zenrelix.workitem.utils.WorkItemTypeEnum;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Date;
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
 * 工作项日志
 */
@Slf4j
@RestController
@Api(tags = "工作项日志", value = "crm")
@RequestMapping("/api/crm/CrmWorkitemLogs")
public class CrmWorkitemLogsController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmWorkitemLogsService crmWorkitemLogsService;
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    @Autowired
    private UserService userService;


    /**
     * 获取工作项日志列表
     *
     * @param crmWorkitemLogsPagination 工作项日志搜索条件
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmWorkitemLogsPagination crmWorkitemLogsPagination) throws IOException, DataException {
        // The service filters by the pagination conditions; the pagination object is read again
        // below for the response's paging data.
        List<CrmWorkitemLogsEntity> list = crmWorkitemLogsService.getList(crmWorkitemLogsPagination);
        // 处理id字段转名称
        List<CrmWorkitemLogsListVO> listVO = JsonUtil.getJsonToList(list, CrmWorkitemLogsListVO.class);
        for (CrmWorkitemLogsListVO logsListVO : listVO) {
            // The creator id is replaced with its display value only in the VO; the stored
            // entities are untouched.
            logsListVO.setCreatorUserId(baseDataUtil.userSelectValue(logsListVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmWorkitemLogsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @GetMapping("/getList/{id}/{operateType}")
    public ActionResult getListById(@PathVariable("id") String id,@PathVariable("operateType") String operateType) {
        // The log entries and the work item are both looked up by the same id, which is the work
        // item id.
        List<CrmWorkitemLogsEntity> list = crmWorkitemLogsService.getListById(id,operateType);
        CrmWorkitemEntity info = crmWorkitemService.getInfo(id);
        // 按时间的倒序 排序
        list.sort((o1, o2) -> o2.getCreatorTime().compareTo(o1.getCreatorTime()));
        // 当项目是文件类型时，插入文件记录日志 到集合的第一位
        if (info != null && !(StrUtil.isBlank(info.getFilePath()) || StrUtil.equals(info.getFilePath(),"[]"))) {
            // The work item itself is copied into a log entity, so its creator and time fields
            // carry over. Because it is inserted at index 0 after sorting, it stays first whatever
            // its time.
            CrmWorkitemLogsEntity infoJsonToBean = JsonUtil.getJsonToBean(info, CrmWorkitemLogsEntity.class);
            infoJsonToBean.setWorkitemId(id);
            // 默认上传文件为类型
            infoJsonToBean.setOpraterType(WorkItemTypeEnum.FILE_WORK_TYPE.getType());
            list.add(0,infoJsonToBean);
        }
        List<CrmWorkitemLogsListVO> listVO = JsonUtil.getJsonToList(list, CrmWorkitemLogsListVO.class);
        for (CrmWorkitemLogsListVO logsListVO : listVO) {
            UserInfoVO userInfoVO = null;
            try {
                // This is one user detail lookup per entry. It needs the raw creator id, which is
                // why the id is swapped for a display value only at the end of the loop.
                userInfoVO = userService.getInfoDetail(logsListVO.getCreatorUserId());
                if(userInfoVO != null){
                    logsListVO.setHeadIcon(userInfoVO.getHeadIcon());
                    userInfoVO.getOrganizeNames().stream().forEach(organizeName->{
                        // Only default organizations set the department; if more than one is
                        // default, the last one wins.
                        if(organizeName.getIsDefault()){
                            if (organizeName.getFullName().contains("/")) {
                                String[] split = organizeName.getFullName().split("/");
                                // This keeps the last "/" segment with its final character
                                // removed: "Corp/Sales/East1" becomes "East". The entry is changed
                                // inside the user detail object and then copied into the VO.
                                organizeName.setFullName(split[split.length-1].substring(0,split[split.length-1].length()-1));
                            }
                            logsListVO.setDepartment(organizeName.getFullName());
                        }
                    });
                }
                // 获取提醒的用户 名称集合
                if(StrUtil.isBlank(logsListVO.getNoticeUser())){
                } else {
                    // The whole notice user value is passed to userSelectValues, which returns the
                    // names of the notified users.
                    logsListVO.setNoticeUserName(baseDataUtil.userSelectValues(logsListVO.getNoticeUser()));
                }
            } catch (DataException e) {
                // The DataException is wrapped because this method does not declare it, so a
                // failed lookup ends the whole request.
                throw new RuntimeException(e);
            }
            logsListVO.setCreatorUserId(baseDataUtil.userSelectValue(logsListVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        return ActionResult.success(vo);
    }


    /**
     * 新建
     *
     * @param crmWorkitemLogsCrForm crForm数据
     * @return 提交结果
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmWorkitemLogsCrForm crmWorkitemLogsCrForm) throws DataException{
        // The uuid is set on the entity after conversion, so any id sent in the form is ignored.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        crmWorkitemLogsCrForm.setCreatorUserId(userInfo.getUserId());
        crmWorkitemLogsCrForm.setCreatorTime(DateUtil.getNow());
        CrmWorkitemLogsEntity entity=JsonUtil.getJsonToBean(crmWorkitemLogsCrForm, CrmWorkitemLogsEntity.class);
        entity.setId(mainId);
        // 创建消息发送
        if (!StrUtil.isBlank(entity.getNoticeUser())) {
            // Messages go out before the save. They use the work item id, not the new log id, so
            // recipients are pointed at the work item.
            crmWorkitemLogsService.sendMessage(entity.getNoticeUser(),entity.getWorkitemId());
        }
        // A delete mark of 0 marks the entry as active; delete below sets it to 1.
        entity.setDeleteMark(0);
        crmWorkitemLogsService.save(entity);

        return ActionResult.success("创建成功");
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmWorkitemLogsInfoVO> info(@PathVariable("id") String id) {
        // A missing entry returns a fail result.
        CrmWorkitemLogsEntity entity = crmWorkitemLogsService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmWorkitemLogsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmWorkitemLogsInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime() != null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmWorkitemLogsInfoVO> detailInfo(@PathVariable("id") String id) {
        // This is the same lookup as info but skips the creator time step; otherwise it returns
        // the same VO.
        CrmWorkitemLogsEntity entity = crmWorkitemLogsService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmWorkitemLogsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmWorkitemLogsInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param crmWorkitemLogsUpForm crForm数据
     * @return 修改结果
     * @throws DataException 异常
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmWorkitemLogsUpForm crmWorkitemLogsUpForm) throws DataException {
        userProvider.get();
        CrmWorkitemLogsEntity entity = crmWorkitemLogsService.getInfo(id);
        if (entity != null) {
            // The form is copied into a fresh entity, so only what the form carries is written,
            // along with the creator fields copied from the stored row.
            CrmWorkitemLogsEntity subentity=JsonUtil.getJsonToBean(crmWorkitemLogsUpForm, CrmWorkitemLogsEntity.class);
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            crmWorkitemLogsService.update(id,subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // 获取实体
        CrmWorkitemLogsEntity entity = crmWorkitemLogsService.getInfo(id);
        // 判断实体是否为空
        if(entity != null){
            // The row is kept and marked deleted, with the time and user of deletion, by updating
            // it with the loaded entity.
            entity.setDeleteMark(1);
            entity.setDeleteTime(new Date());
            entity.setDeleteUserId(userProvider.get().getUserId());
            crmWorkitemLogsService.update(id,entity);
        }
        return ActionResult.success("删除成功");
    }


}

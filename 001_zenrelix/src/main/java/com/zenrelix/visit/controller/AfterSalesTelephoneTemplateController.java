/*
 * Manages follow-up call templates, stored as three linked record sets: templates, topics keyed by
 * templateId, and options keyed by both templateId and topicId. Create writes the template first,
 * then each topic, then that topic's options, giving every row a new UUID and its parent keys.
 * Update keeps the template id but deletes every topic and option under it by templateId and
 * reinserts the submitted ones with new ids. Delete removes the template and all of its children
 * the same way. Info returns raw codes for editing and pads option-less topics. Detail converts
 * dictionary codes and user ids to display values.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicModel;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicOptionModel;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplateCrForm;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplateInfoVO;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplateListVO;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplatePagination;
import com.zenrelix.visit.model.aftersalestelephonetemplate.AfterSalesTelephoneTemplateUpForm;
import com.zenrelix.visit.service.AfterSalesTelephoneTemplateService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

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
 * 售后电话随访模板
 *
 */
@Slf4j
@RestController
@Api(tags = "售后电话随访模板", value = "visit")
@RequestMapping("/api/visit/AfterSalesTelephoneTemplate")
public class AfterSalesTelephoneTemplateController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesTelephoneTemplateService afterSalesTelephoneTemplateService;
    @Autowired
    private AfterSalesTelephoneTopicService afterSalesTelephoneTopicService;
    @Autowired
    private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;


    /**
     * 随访模板列表
     *
     * @param afterSalesTelephoneTemplatePagination 模板分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesTelephoneTemplatePagination afterSalesTelephoneTemplatePagination) throws IOException {
        // 数据转换
        List<AfterSalesTelephoneTemplateEntity> list = afterSalesTelephoneTemplateService.getList(afterSalesTelephoneTemplatePagination);

        // The type code is replaced with its dictionary name from "telephoneTemplateType" before
        // conversion, so list VOs carry the display name, not the stored code.
        for (AfterSalesTelephoneTemplateEntity entity : list) {
            // 处理其需要转换的字段
            entity.setType(baseDataUtil.getDictName(entity.getType(),"telephoneTemplateType"));
        }

        List<AfterSalesTelephoneTemplateListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesTelephoneTemplateListVO.class);

        // The creator id field is overwritten with the display value from
        // userSelectValueNoAccount, so clients see a readable user rather than the raw id.
        for (AfterSalesTelephoneTemplateListVO afterSalesTelephoneTemplateVO : listVO) {
            // 处理其需要转换的字段
            afterSalesTelephoneTemplateVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(afterSalesTelephoneTemplateVO.getCreatorUserId()));
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object was passed to getList first, so this copy carries its state after
        // the query.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesTelephoneTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @GetMapping("/listByType/{type}")
    public ActionResult listByType(@PathVariable("type") String type){
        // Returns the service result unchanged, with no dictionary or user-name conversion, unlike
        // the list endpoint.
        return ActionResult.success(afterSalesTelephoneTemplateService.listByType(type));
    }

    /**
     * 创建
     * 一般提交表单请求数据
     *
     * @param afterSalesTelephoneTemplateCrForm 模板创建模型
     * @return ignore
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterSalesTelephoneTemplateCrForm afterSalesTelephoneTemplateCrForm) throws DataException {
        // The template id is generated before saving so that each topic and option below can
        // reference it.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        AfterSalesTelephoneTemplateEntity entity = JsonUtil.getJsonToBean(afterSalesTelephoneTemplateCrForm,AfterSalesTelephoneTemplateEntity.class);
        entity.setId(mainId);
        // The company comes from the current user's organize id, not from the form.
        entity.setCompanyId(userInfo.getOrganizeId());
        // topicNum is the size of the submitted topic list, e.g. three topics give 3.
        // getTopicList() must be non-null, or size() throws.
        entity.setTopicNum(afterSalesTelephoneTemplateCrForm.getTopicList().size());

        // The template is saved before its children so that their templateId points to an existing
        // row within the same transaction.
        afterSalesTelephoneTemplateService.save(entity);
        List<AfterSalesTelephoneTopicEntity> AfterSalesTelephoneTopicList = JsonUtil.getJsonToList(afterSalesTelephoneTemplateCrForm.getTopicList(),AfterSalesTelephoneTopicEntity.class);
        for(AfterSalesTelephoneTopicEntity entitys : AfterSalesTelephoneTopicList){
            // Any id sent for a topic is overwritten, so created topics always get new ids.
            entitys.setId(RandomUtil.uuId());
            entitys.setTemplateId(entity.getId());
            afterSalesTelephoneTopicService.save(entitys);
            //选项保存
            List<AfterSalesTelephoneTopicOptionEntity> optionEntityList = JsonUtil.getJsonToList(entitys.getOptionList(),AfterSalesTelephoneTopicOptionEntity.class);
            // Each option gets its own id plus both parent keys. The templateId is what lets
            // update and delete find options without going through topics.
            for(AfterSalesTelephoneTopicOptionEntity optionEntity : optionEntityList){
                optionEntity.setId(RandomUtil.uuId());
                optionEntity.setTemplateId(entity.getId());
                optionEntity.setTopicId(entitys.getId());
            }
            // Options are written in one batch per topic. Update, by contrast, saves them one at a
            // time.
            afterSalesTelephoneTopicOptionService.saveBatch(optionEntityList);
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 表单信息，修改也用到
     * @param id 模板id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesTelephoneTemplateInfoVO> info(@PathVariable("id") String id) {
        AfterSalesTelephoneTemplateEntity entity = afterSalesTelephoneTemplateService.getInfo(id);
        AfterSalesTelephoneTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTemplateInfoVO.class);
        // A null vo is treated as "not found", so the topic queries below run only for an existing
        // template.
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        List<AfterSalesTelephoneTopicEntity> AfterSalesTelephoneTopicList = afterSalesTelephoneTemplateService.GetAfterSalesTelephoneTopicList(id);
        // 题目没有选项时，补两个空选项
        for(AfterSalesTelephoneTopicEntity aftersalestelephonetopicEntity : AfterSalesTelephoneTopicList){
            List<AfterSalesTelephoneTopicOptionEntity> listByTopicId = afterSalesTelephoneTopicOptionService.listByTopicId(aftersalestelephonetopicEntity.getId());
            List<AfterSalesTelephoneTopicOptionModel> jsonToList = JsonUtil.getJsonToList(listByTopicId,AfterSalesTelephoneTopicOptionModel.class);
            // Topics that have stored options return them unchanged, e.g. a topic with three
            // options returns those three.
            if(CollectionUtil.isNotEmpty(jsonToList)){
                aftersalestelephonetopicEntity.setOptionList(jsonToList);
            }else{
                // A topic with no stored options gets exactly two blank options with new ids and
                // both parent keys. These are not saved here. They reach the database only if the
                // client sends them back through update, which stores the submitted options.
                List<AfterSalesTelephoneTopicOptionEntity> newTopicOptionList = new ArrayList<>();
                AfterSalesTelephoneTopicOptionEntity optionEntity =  new AfterSalesTelephoneTopicOptionEntity();
                optionEntity.setId(RandomUtil.uuId());
                optionEntity.setTemplateId(entity.getId());
                optionEntity.setTopicId(aftersalestelephonetopicEntity.getId());
                AfterSalesTelephoneTopicOptionEntity optionEntity2 =  new AfterSalesTelephoneTopicOptionEntity();
                optionEntity2.setId(RandomUtil.uuId());
                optionEntity2.setTemplateId(entity.getId());
                optionEntity2.setTopicId(aftersalestelephonetopicEntity.getId());
                newTopicOptionList.add(optionEntity);
                newTopicOptionList.add(optionEntity2);
                aftersalestelephonetopicEntity.setOptionList(JsonUtil.getJsonToList(newTopicOptionList,AfterSalesTelephoneTopicOptionModel.class));
            }
        }
        // Topics, now carrying their option lists, are converted to topic models and attached to
        // the template VO.
        vo.setTopicList(JsonUtil.getJsonToList(AfterSalesTelephoneTopicList,AfterSalesTelephoneTopicModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 表单信息，详细信息也用到
     * @param id 模板id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesTelephoneTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        AfterSalesTelephoneTemplateEntity entity = afterSalesTelephoneTemplateService.getInfo(id);
        AfterSalesTelephoneTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTemplateInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        // Unlike info, detail converts codes for display: the template type via
        // "telephoneTemplateType" and the creator id via the user lookup.
        vo.setType(baseDataUtil.getDictName(vo.getType(), "telephoneTemplateType"));
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicList = afterSalesTelephoneTemplateService.GetAfterSalesTelephoneTopicList(id);
        List<AfterSalesTelephoneTopicModel> afterSalesTelephoneTopicModelList = JsonUtil.getJsonToList(afterSalesTelephoneTopicList,AfterSalesTelephoneTopicModel.class);
        for(AfterSalesTelephoneTopicModel afterSalesTelephoneTopicModel : afterSalesTelephoneTopicModelList){
            // The topic type becomes its "telephoneTopicType" dictionary name. Options are not
            // padded here, so a topic with none shows an empty list.
            afterSalesTelephoneTopicModel.setTopicType(baseDataUtil.getDictName(afterSalesTelephoneTopicModel.getTopicType(), "telephoneTopicType"));
            List<AfterSalesTelephoneTopicOptionEntity> listByTopicId = afterSalesTelephoneTopicOptionService.listByTopicId(afterSalesTelephoneTopicModel.getId());
            afterSalesTelephoneTopicModel.setOptionList(JsonUtil.getJsonToList(listByTopicId,AfterSalesTelephoneTopicOptionModel.class));
            // Option names are joined with commas, e.g. options "Yes" and "No" give "Yes,No". An
            // empty option list gives an empty string, and a null name is joined as the text
            // "null".
            String collect = listByTopicId.stream().map(AfterSalesTelephoneTopicOptionEntity::getOptionName).collect(Collectors.joining(","));
            afterSalesTelephoneTopicModel.setOptionStr(collect);
        }
        vo.setTopicList(afterSalesTelephoneTopicModelList);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     * @param id 主键值
     * @param afterSalesTelephoneTemplateUpForm 模板修改模型
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesTelephoneTemplateUpForm afterSalesTelephoneTemplateUpForm) throws DataException {
        userProvider.get();
        // The loaded entity serves only as an existence check and the source of the template id
        // used to clear children.
        AfterSalesTelephoneTemplateEntity entity = afterSalesTelephoneTemplateService.getInfo(id);
        if (entity != null) {
            AfterSalesTelephoneTemplateEntity subentity = JsonUtil.getJsonToBean(afterSalesTelephoneTemplateUpForm, AfterSalesTelephoneTemplateEntity.class);
            // topicNum is recomputed from the submitted list, so it always matches the topics
            // inserted below. A null topic list throws here.
            subentity.setTopicNum(afterSalesTelephoneTemplateUpForm.getTopicList().size());
            afterSalesTelephoneTemplateService.update(id,subentity);
            //删除之前子表数据
            QueryWrapper<AfterSalesTelephoneTopicEntity> AfterSalesTelephoneTopicqueryWrapper = new QueryWrapper<>();

            // Every topic of the template is removed, not only the edited ones. Update is a full
            // replacement of the child rows.
            AfterSalesTelephoneTopicqueryWrapper.lambda().eq(AfterSalesTelephoneTopicEntity::getTemplateId, entity.getId());
            afterSalesTelephoneTopicService.remove(AfterSalesTelephoneTopicqueryWrapper);
            QueryWrapper<AfterSalesTelephoneTopicOptionEntity> AfterSalesTelephoneTopicOptionqueryWrapper = new QueryWrapper<>();
            // Options are removed by templateId directly. This relies on every option row carrying
            // its templateId, which create and update both set.
            AfterSalesTelephoneTopicOptionqueryWrapper.lambda().eq(AfterSalesTelephoneTopicOptionEntity::getTemplateId, entity.getId());
            afterSalesTelephoneTopicOptionService.remove(AfterSalesTelephoneTopicOptionqueryWrapper);
            // 保存新的
            List<AfterSalesTelephoneTopicEntity> AfterSalesTelephoneTopicList = JsonUtil.getJsonToList(afterSalesTelephoneTemplateUpForm.getTopicList(),AfterSalesTelephoneTopicEntity.class);
            for(AfterSalesTelephoneTopicEntity entitys : AfterSalesTelephoneTopicList){
                // New ids are assigned on every update, so topic and option ids change each time a
                // template is saved.
                entitys.setId(RandomUtil.uuId());
                entitys.setTemplateId(entity.getId());
                afterSalesTelephoneTopicService.save(entitys);
                //保存选项列表
                List<AfterSalesTelephoneTopicOptionEntity> AfterSalesTelephoneTopicOptionList = JsonUtil.getJsonToList(entitys.getOptionList(),AfterSalesTelephoneTopicOptionEntity.class);
                // Each option is linked to the new topic id and the template id, then saved
                // individually.
                for(AfterSalesTelephoneTopicOptionEntity optionEntity : AfterSalesTelephoneTopicOptionList){
                    optionEntity.setId(RandomUtil.uuId());
                    optionEntity.setTopicId(entitys.getId());
                    optionEntity.setTemplateId(entity.getId());
                    afterSalesTelephoneTopicOptionService.save(optionEntity);
                }
            }
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     * @param id 模板id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        AfterSalesTelephoneTemplateEntity entity = afterSalesTelephoneTemplateService.getInfo(id);
        if (entity != null) {
            // The template row is deleted first, then all topics and options with its id. A
            // missing id skips all removals but still replies with success.
            afterSalesTelephoneTemplateService.delete(entity);
            QueryWrapper<AfterSalesTelephoneTopicEntity> queryWrapperAfterSalesTelephoneTopic = new QueryWrapper<>();
            queryWrapperAfterSalesTelephoneTopic.lambda().eq(AfterSalesTelephoneTopicEntity::getTemplateId,entity.getId());
            afterSalesTelephoneTopicService.remove(queryWrapperAfterSalesTelephoneTopic);
            QueryWrapper<AfterSalesTelephoneTopicOptionEntity> queryWrapperAfterSalesTelephoneTopicOption = new QueryWrapper<>();
            queryWrapperAfterSalesTelephoneTopicOption.lambda().eq(AfterSalesTelephoneTopicOptionEntity::getTemplateId,entity.getId());
            afterSalesTelephoneTopicOptionService.remove(queryWrapperAfterSalesTelephoneTopicOption);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 停用
     * @param id 模板id
     * @return
     */
    @GetMapping("/stop/{id}")
    public ActionResult stop(@PathVariable("id") String id) {
        // Stopping sets enabledMark to 0 and writes the whole loaded entity back. Stopping an
        // already stopped template succeeds again. This endpoint is not transactional and does not
        // touch topics or options.
        AfterSalesTelephoneTemplateEntity entity = afterSalesTelephoneTemplateService.getInfo(id);
        if (entity!= null){
            entity.setEnabledMark(0);
            afterSalesTelephoneTemplateService.update(id,entity);
            return ActionResult.success("停用成功");
        }else{
            return ActionResult.fail("模板不存在");
        }
    }
}

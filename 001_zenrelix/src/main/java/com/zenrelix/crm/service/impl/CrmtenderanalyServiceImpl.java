/*
 * Stores and queries tender analysis records with their product rows, and turns tender records
 * into CRM clues. getList and getTypeList build the same filter and sort conditions from a
 * pagination object. They then return one page and hand its rows and total to that object, or, in
 * getTypeList, return every match. create and update write the main record and its product rows
 * inside one dynamic-datasource transaction, and each product row points to its main record
 * through reviewId. toClue reads each tender record by id, saves a clue and its attachments, and
 * then passes the clue to the workflow engine.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmtenderanalyEntity;
import com.zenrelix.crm.entity.CrmtenderanalyproductEntity;
import com.zenrelix.crm.mapper.CrmtenderanalyMapper;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoCrForm;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyCrForm;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyPagination;
import com.zenrelix.crm.model.crmtenderanaly.CrmtenderanalyUpForm;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmtenderanalyService;
import com.zenrelix.crm.service.CrmtenderanalyproductService;
import com.zenrelix.crm.util.CrmClueStateEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 招标分析
 *
 */
@Service
public class CrmtenderanalyServiceImpl extends ServiceImpl<CrmtenderanalyMapper, CrmtenderanalyEntity> implements CrmtenderanalyService {

    /**
     * Supplies the current user; toClue takes the organisation id and user id for each new clue
     * from it.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Product rows are linked to a tender record only through their reviewId, which holds the
     * tender record's id.
     */
    @Autowired

    private CrmtenderanalyproductService crmtenderanalyproductService;
    /**
     * Receives the clue records that toClue builds from tender records.
     */
    @Autowired
    private CrmClueInfoService crmClueInfoService;
    /**
     * Stores the attachment rows that toClue links to a new clue through objId.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;

    /**
     * Each non-empty filter on the pagination object adds one condition, and all conditions are
     * joined with AND. The type filter must match exactly, while the text filters match anywhere
     * inside the column.
     */
    @Override
    public List<CrmtenderanalyEntity> getList(CrmtenderanalyPagination crmtenderanalyPagination) {
        // 用户信息
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmtenderanalyNum = 0;
        QueryWrapper<CrmtenderanalyEntity> crmtenderanalyQueryWrapper = new QueryWrapper<>();
        //关键词（医院名称）
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getHospitalName())) {
            crmtenderanalyNum++;
            // MyBatis-Plus like wraps the value in wildcards, so "abc" becomes hospital_name LIKE
            // '%abc%' and matches any name containing abc.
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getHospitalName, crmtenderanalyPagination.getHospitalName());
        }
        //标讯类型
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getType())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().eq(CrmtenderanalyEntity::getType, crmtenderanalyPagination.getType());
        }
        //标题
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getTitle())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getTitle, crmtenderanalyPagination.getTitle());
        }
        //关键词(关键词)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getSearchKey())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getSearchKey, crmtenderanalyPagination.getSearchKey());
        }
        //时间(时间)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getTime())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getTime, crmtenderanalyPagination.getTime());
        }
        //省(省)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getProvince())) {
            crmtenderanalyNum++;
            // The province filter arrives as a JSON array and only its last element is used, so
            // ["x","y"] gives province LIKE '%y%'; a parsed empty array adds no condition.
            List<String> provinceList = JsonUtil.getJsonToList(crmtenderanalyPagination.getProvince(), String.class);
            if (CollectionUtil.isNotEmpty(provinceList)) {
                crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getProvince, provinceList.get(provinceList.size() - 1));
            }
        }
        //市(市)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getCity())) {
            crmtenderanalyNum++;
            // Parsed the same way as province: only the last element of the JSON array filters the
            // city column.
            List<String> cityList = JsonUtil.getJsonToList(crmtenderanalyPagination.getCity(), String.class);
            if (CollectionUtil.isNotEmpty(cityList)) {
                crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getCity, cityList.get(cityList.size() - 1));
            }
        }
        //来源(来源)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getSource())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getSource, crmtenderanalyPagination.getSource());
        }

        //详情(详情)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getSourceUrl())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getSourceUrl, crmtenderanalyPagination.getSourceUrl());
        }

        if (AllIdList.size() > 0) {
            crmtenderanalyQueryWrapper.lambda().in(CrmtenderanalyEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(crmtenderanalyPagination.getSidx())){
            // With no sort field given, rows come back ordered by hospital name, descending.
            crmtenderanalyQueryWrapper.lambda().orderByDesc(CrmtenderanalyEntity::getHospitalName);
        }else{
            try {
                String sidx = crmtenderanalyPagination.getSidx();
                CrmtenderanalyEntity crmtenderanalyEntity = new CrmtenderanalyEntity();
                // sidx must be the Java field name on the entity, not the column name;
                // getDeclaredField throws NoSuchFieldException for any other text, which falls
                // through to the catch below.
                Field declaredField = crmtenderanalyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field that exists but has no @TableField is treated like an unknown name,
                // because the sort needs the column name taken from that annotation.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Sorting is ascending only when sort equals "asc" in any letter case, and any
                // other value sorts descending. The column comes from the @TableField value on the
                // entity field named by sidx. An unknown field name is printed and caught, and the
                // query then takes the default order.
                crmtenderanalyQueryWrapper = crmtenderanalyPagination.getSort().toLowerCase().equals("asc") ? crmtenderanalyQueryWrapper.orderByAsc(value) : crmtenderanalyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmtenderanalyQueryWrapper.lambda().orderByDesc(CrmtenderanalyEntity::getHospitalName);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The page number and page size come straight from the pagination object, and
            // this.page runs the built query for that one page.
            Page<CrmtenderanalyEntity> page = new Page<>(crmtenderanalyPagination.getCurrentPage(), crmtenderanalyPagination.getPageSize());
            IPage<CrmtenderanalyEntity> userIPage = this.page(page, crmtenderanalyQueryWrapper);
            // The caller receives what setData returns once it has been given this page's rows and
            // the total reported by the page result.
            return crmtenderanalyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmtenderanalyEntity> list = new ArrayList<>();
            return crmtenderanalyPagination.setData(list, list.size());
        }
    }

    /**
     * Filters and sorting are built exactly as in getList; dataType only decides whether the
     * result is paged or complete.
     */
    @Override
    public List<CrmtenderanalyEntity> getTypeList(CrmtenderanalyPagination crmtenderanalyPagination, String dataType) {
        // 用户信息
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmtenderanalyNum = 0;
        QueryWrapper<CrmtenderanalyEntity> crmtenderanalyQueryWrapper = new QueryWrapper<>();
        //关键词（医院名称）
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getHospitalName())) {
            crmtenderanalyNum++;
            // Substring match on hospital name, as in getList.
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getHospitalName, crmtenderanalyPagination.getHospitalName());
        }
        //标讯类型
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getType())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().eq(CrmtenderanalyEntity::getType, crmtenderanalyPagination.getType());
        }
        //标题
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getTitle())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getTitle, crmtenderanalyPagination.getTitle());
        }
        //关键词(关键词)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getSearchKey())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getSearchKey, crmtenderanalyPagination.getSearchKey());
        }
        //时间(时间)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getTime())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getTime, crmtenderanalyPagination.getTime());
        }
        //省(省)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getProvince())) {
            crmtenderanalyNum++;
            // Only the last element of the JSON province array filters, as in getList.
            List<String> provinceList = JsonUtil.getJsonToList(crmtenderanalyPagination.getProvince(), String.class);
            if (CollectionUtil.isNotEmpty(provinceList)) {
                crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getProvince, provinceList.get(provinceList.size() - 1));
            }
        }
        //市(市)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getCity())) {
            crmtenderanalyNum++;
            // Only the last element of the JSON city array filters.
            List<String> cityList = JsonUtil.getJsonToList(crmtenderanalyPagination.getCity(), String.class);
            if (CollectionUtil.isNotEmpty(cityList)) {
                crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getCity, cityList.get(cityList.size() - 1));
            }
        }
        //来源(来源)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getSource())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getSource, crmtenderanalyPagination.getSource());
        }
        //详情(详情)
        if (StringUtils.isNotEmpty(crmtenderanalyPagination.getSourceUrl())) {
            crmtenderanalyNum++;
            crmtenderanalyQueryWrapper.lambda().like(CrmtenderanalyEntity::getSourceUrl, crmtenderanalyPagination.getSourceUrl());
        }

        if (AllIdList.size() > 0) {
            crmtenderanalyQueryWrapper.lambda().in(CrmtenderanalyEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(crmtenderanalyPagination.getSidx())){
            crmtenderanalyQueryWrapper.lambda().orderByDesc(CrmtenderanalyEntity::getHospitalName);
        }else{
            // Same column lookup as getList: the entity field named by sidx must carry
            // @TableField, or the default hospital-name order is used.
            try {
                String sidx = crmtenderanalyPagination.getSidx();
                CrmtenderanalyEntity crmtenderanalyEntity = new CrmtenderanalyEntity();
                Field declaredField = crmtenderanalyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmtenderanalyQueryWrapper = crmtenderanalyPagination.getSort().toLowerCase().equals("asc") ? crmtenderanalyQueryWrapper.orderByAsc(value) : crmtenderanalyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmtenderanalyQueryWrapper.lambda().orderByDesc(CrmtenderanalyEntity::getHospitalName);
            }
        }
        // Only the exact string "0" returns a page. Any other value, null included, takes the else
        // branch.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmtenderanalyEntity> page = new Page<>(crmtenderanalyPagination.getCurrentPage(), crmtenderanalyPagination.getPageSize());
                IPage<CrmtenderanalyEntity> userIPage = this.page(page, crmtenderanalyQueryWrapper);
                return crmtenderanalyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmtenderanalyEntity> list = new ArrayList<>();
                return crmtenderanalyPagination.setData(list, list.size());
            }
        } else {
            // Returns every matching row and ignores currentPage and pageSize, and the pagination
            // object is not given any data.
            return this.list(crmtenderanalyQueryWrapper);
        }
    }


    /**
     * Looks up one record by id and returns null when no row matches.
     */
    @Override
    public CrmtenderanalyEntity getInfo(String id) {
        QueryWrapper<CrmtenderanalyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmtenderanalyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(CrmtenderanalyCrForm crmtenderanalyCrForm) {
        // The id is generated before saving so the product rows below can store it as their
        // reviewId.
        String mainId = RandomUtil.uuId();
        // The form is copied into the entity through a JSON round trip, so only properties whose
        // names match on both classes are carried over.
        CrmtenderanalyEntity entity = JsonUtil.getJsonToBean(crmtenderanalyCrForm, CrmtenderanalyEntity.class);
        entity.setId(mainId);
        this.save(entity);
        // The product list is read from the form's JSON, and each product gets its own fresh id
        // and the new main id as reviewId.
        List<CrmtenderanalyproductEntity> CrmtenderanalyproductList = JsonUtil.getJsonToList(crmtenderanalyCrForm.getCrmZhaobiaoReviewProductList(), CrmtenderanalyproductEntity.class);
        for (CrmtenderanalyproductEntity entitys : CrmtenderanalyproductList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setReviewId(entity.getId());
            crmtenderanalyproductService.save(entitys);
        }

    }

    /**
     * Replaces the record's fields and its whole product list in one transaction, so a failure
     * while saving products also undoes the deletion of the old ones.
     */
    @Override
    @DSTransactional
    public void update(String id, CrmtenderanalyUpForm crmtenderanalyUpForm) {
        UserInfo userInfo = userProvider.get();
        // An id that matches no record causes nothing to be written and raises no error.
        CrmtenderanalyEntity entity = getInfo(id);
        if (entity != null) {
            // The update form is copied into a separate entity; it is not merged into the stored
            // one.
            CrmtenderanalyEntity subentity = JsonUtil.getJsonToBean(crmtenderanalyUpForm, CrmtenderanalyEntity.class);
            subentity.setId(entity.getId());
            QueryWrapper<CrmtenderanalyproductEntity> CrmtenderanalyproductqueryWrapper = new QueryWrapper<>();
            CrmtenderanalyproductqueryWrapper.lambda().eq(CrmtenderanalyproductEntity::getReviewId, entity.getId());
            // All existing product rows are deleted before the form's list is inserted, so the
            // form's list becomes the complete set. Inserting first would let this delete remove
            // the new rows as well.
            crmtenderanalyproductService.remove(CrmtenderanalyproductqueryWrapper);
            List<CrmtenderanalyproductEntity> CrmtenderanalyproductList = JsonUtil.getJsonToList(crmtenderanalyUpForm.getCrmzhaobiaoreviewproductList(), CrmtenderanalyproductEntity.class);
            for (CrmtenderanalyproductEntity entitys : CrmtenderanalyproductList) {
                // Product ids are regenerated on every update, so a product row's id does not stay
                // the same across updates.
                entitys.setId(RandomUtil.uuId());
                entitys.setReviewId(entity.getId());
                crmtenderanalyproductService.save(entitys);
            }
            // The row written is chosen by the id argument, which also selects the existing record
            // and its product rows.
            this.updateById(subentity);
        }
    }

    /**
     * A null entity is ignored; otherwise the main record is removed by its id.
     */
    @Override
    @DSTransactional
    public void delete(CrmtenderanalyEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<CrmtenderanalyproductEntity> getCrmtenderanalyproductList(String id) {
        // Returns the product rows whose reviewId equals the given tender record id.
        QueryWrapper<CrmtenderanalyproductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmtenderanalyproductEntity::getReviewId, id);
        return crmtenderanalyproductService.list(queryWrapper);
    }

    /**
     * 标讯转线索
     *
     * @param ids 标讯id列表
     */
    @Override
    public void toClue(List<String> ids) {
        // 线索数据
        ids.forEach(v->{
            // Ids are handled one at a time: each tender record is loaded, turned into one clue
            // and one workflow entry, and only then is the next id read.
            CrmtenderanalyEntity tender = getInfo(v);
            CrmClueInfoCrForm crmClueInfoCrForm=new CrmClueInfoCrForm();
            // The clue takes its name from the tender title, its customer from the hospital name
            // and its description from the tender content.
            crmClueInfoCrForm.setName(tender.getTitle());
            crmClueInfoCrForm.setCustomerName(tender.getHospitalName());
            crmClueInfoCrForm.setDescription(tender.getContent());
            // Status 1 is passed to the workflow call below and is also compared with the draft
            // code to decide the clue's state.
            crmClueInfoCrForm.setStatus(1);
            UserInfo userInfo = userProvider.get();
            // Default workflow engine id, replaced only when the form carries a non-blank flow id.
            String flowEngineId = "550287967722159173";
            if (StrUtil.isNotBlank(crmClueInfoCrForm.getFlowId())) {
                flowEngineId = crmClueInfoCrForm.getFlowId();
            }
            String mainId = RandomUtil.uuId();
            // The form is copied into a clue entity through JSON, and then the id, company and
            // follow-up user are set directly.
            CrmClueInfoEntity entity = JsonUtil.getJsonToBean(crmClueInfoCrForm, CrmClueInfoEntity.class);
            entity.setId(mainId);
            // Company and follow-up user come from the user who calls toClue, not from the tender
            // record.
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setFollowUser(userInfo.getUserId());
            // The clue's state is set to the draft state only when the status equals the workflow
            // draft code; otherwise it keeps whatever the JSON copy produced.
            if (ObjectUtil.isNotNull(crmClueInfoCrForm.getStatus()) && crmClueInfoCrForm.getStatus() == FlowTaskStatusEnum.Draft.getCode()) {
                entity.setState(CrmClueStateEnum.DRAFT_STATE.getState());
            }
            // The clue is saved before its attachments and the workflow call, because both refer
            // to it by mainId.
            crmClueInfoService.save(entity);

            // 保存附件
            List<RkAttachmentEntity> jsonToList = JsonUtil.getJsonToList(crmClueInfoCrForm.getAttachmentList(), RkAttachmentEntity.class);
            // Each attachment gets a new id, is linked to the clue through objId and is marked
            // with the clue attachment type, and then all of them are saved in one batch.
            if (CollectionUtil.isNotEmpty(jsonToList)) {
                jsonToList.stream().forEach(att -> {
                    att.setId(RandomUtil.uuId());
                    att.setObjId(mainId);
                    att.setFileType(AttachmentTypeEnum.CRM_CLUE_TYPE.getType());
                });
                rkAttachmentService.saveBatch(jsonToList);
            }
            try {
                // Passes the task id, engine id, template id, the clue id, the form, its status
                // and the clue name to the workflow utility, which saves or submits the flow for
                // this clue.
                FlowUtil.saveOrSubmit(crmClueInfoCrForm.getTaskId(), flowEngineId, crmClueInfoCrForm.getTemplateId(), mainId, crmClueInfoCrForm, crmClueInfoCrForm.getStatus(), entity
                        .getName());
            } catch (WorkFlowException e) {
                // The checked WorkFlowException is rethrown unchecked so it can leave the forEach
                // lambda; this ends the loop, and any ids after the failing one are not processed.
                throw new RuntimeException(e);
            }
            if (crmClueInfoCrForm.getStatus() == 0) {

            }
        });


    }
}

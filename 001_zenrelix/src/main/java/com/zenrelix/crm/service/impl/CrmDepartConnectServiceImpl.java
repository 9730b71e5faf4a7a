/*
 * Stores records that link a resource to a user and a module, lists them with filters and sorting,
 * and passes each new link to the service that owns its module. getList and getTypeList build a
 * MyBatis-Plus query from the pagination object's filters and sort field. They then either page it
 * and hand the rows and total to that object or, in getTypeList, return every match. create and
 * update map incoming forms onto the entity by JSON conversion, while connectResource saves a link
 * first and then dispatches it by connectModule. create, update and delete run inside
 * dynamic-datasource transactions, but connectResource carries no such annotation.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.mapper.CrmDepartConnectMapper;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectCrForm;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectPagination;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectUpForm;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmDepartConnectService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.RkProjectReportingService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 部门关联资源
 *
 */
@Service
public class CrmDepartConnectServiceImpl extends ServiceImpl<CrmDepartConnectMapper, CrmDepartConnectEntity> implements CrmDepartConnectService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * This and the next five services are the targets connectResource dispatches to, one for each
     * recognised connectModule value.
     */
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkProjectReportingService reportingService;
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;


    /**
     * Filters by exact resign user and by connect-type substring, sorts, and pages the query. The
     * returned list is whatever setData gives back once it is handed the page's rows and total.
     */
    @Override
    public List<CrmDepartConnectEntity> getList(CrmDepartConnectPagination crmDepartConnectPagination) {
        userProvider.get().getUserId();
        //当前列表涉及到的数据
        List<String> AllIdList = new ArrayList<>();
        // total and AllIdList together decide, at the end, whether the paged query runs, and
        // AllIdList also narrows the query by id when it holds entries.
        int total = 0;
        // Counts how many filter conditions were added to the wrapper.
        int crmDepartConnectNum = 0;
        QueryWrapper<CrmDepartConnectEntity> crmDepartConnectQueryWrapper = new QueryWrapper<>();


        // Only a non-empty resign user adds a condition, and it must match exactly.
        if (StringUtils.isNotEmpty(crmDepartConnectPagination.getResignUser())) {
            crmDepartConnectNum++;
            crmDepartConnectQueryWrapper.lambda().eq(CrmDepartConnectEntity::getResignUser, crmDepartConnectPagination.getResignUser());
        }
        // like wraps the value in wildcards on both sides, so a connectType of "cont" matches
        // "contract".
        if (StringUtils.isNotEmpty(crmDepartConnectPagination.getConnectType())) {
            crmDepartConnectNum++;
            crmDepartConnectQueryWrapper.lambda().like(CrmDepartConnectEntity::getConnectType, crmDepartConnectPagination.getConnectType());
        }

        // Restricts results to the collected ids, but only when any were collected.
        if (AllIdList.size() > 0) {
            crmDepartConnectQueryWrapper.lambda().in(CrmDepartConnectEntity::getId, AllIdList);
        }
        // Without a sort field, rows come back ordered by id, descending.
        if (StringUtils.isEmpty(crmDepartConnectPagination.getSidx())) {
            crmDepartConnectQueryWrapper.lambda().orderByDesc(CrmDepartConnectEntity::getId);
        } else {
            // sidx must name a declared field of the entity that carries @TableField, and that
            // annotation's value is the column sorted on. getSort must be non-null here. "asc" in
            // any letter case sorts ascending, and any other value sorts descending. An unknown
            // field name is printed, and the id default is used.
            try {
                String sidx = crmDepartConnectPagination.getSidx();
                CrmDepartConnectEntity crmDepartConnectEntity = new CrmDepartConnectEntity();
                // getDeclaredField only sees fields declared on the entity class itself, so an
                // inherited field name also falls back to the id order.
                Field field = crmDepartConnectEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // For example, sort "ASC" lowercases to "asc" and sorts ascending, while "Desc" or
                // an empty string sorts descending.
                crmDepartConnectQueryWrapper = "asc".equals(crmDepartConnectPagination.getSort().toLowerCase()) ? crmDepartConnectQueryWrapper.orderByAsc(value) : crmDepartConnectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmDepartConnectQueryWrapper.lambda().orderByDesc(CrmDepartConnectEntity::getId);
            }
        }

        // The paged query runs when total is zero, or when it is positive and ids were gathered;
        // any other case hands setData an empty list with total 0.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize go to MyBatis-Plus unchanged, and the records and total it
            // reports are passed to setData.
            Page<CrmDepartConnectEntity> page = new Page(crmDepartConnectPagination.getCurrentPage(), crmDepartConnectPagination.getPageSize());
            IPage<CrmDepartConnectEntity> userIPage = this.page(page, crmDepartConnectQueryWrapper);
            return crmDepartConnectPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmDepartConnectEntity> list = new ArrayList<>();
            return crmDepartConnectPagination.setData(list, list.size());
        }

    }

    /**
     * Uses the same filters and sort as getList. dataType "0" returns a page as getList does, and
     * any other value returns every matching row without paging and without calling setData.
     */
    @Override
    public List<CrmDepartConnectEntity> getTypeList(CrmDepartConnectPagination crmDepartConnectPagination, String dataType) {
        userProvider.get().getUserId();
        //当前列表涉及到的数据
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmDepartConnectNum = 0;
        QueryWrapper<CrmDepartConnectEntity> crmDepartConnectQueryWrapper = new QueryWrapper<>();


        if (StringUtils.isNotEmpty(crmDepartConnectPagination.getResignUser())) {
            crmDepartConnectNum++;
            crmDepartConnectQueryWrapper.lambda().eq(CrmDepartConnectEntity::getResignUser, crmDepartConnectPagination.getResignUser());
        }
        if (StringUtils.isNotEmpty(crmDepartConnectPagination.getConnectType())) {
            crmDepartConnectNum++;
            crmDepartConnectQueryWrapper.lambda().like(CrmDepartConnectEntity::getConnectType, crmDepartConnectPagination.getConnectType());
        }

        if (AllIdList.size() > 0) {
            crmDepartConnectQueryWrapper.lambda().in(CrmDepartConnectEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmDepartConnectPagination.getSidx())) {
            crmDepartConnectQueryWrapper.lambda().orderByDesc(CrmDepartConnectEntity::getId);
        } else {
            // Sort rules match those noted in getList, including the fallback to descending id.
            try {
                String sidx = crmDepartConnectPagination.getSidx();
                CrmDepartConnectEntity crmDepartConnectEntity = new CrmDepartConnectEntity();
                Field field = crmDepartConnectEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmDepartConnectQueryWrapper = "asc".equals(crmDepartConnectPagination.getSort().toLowerCase()) ? crmDepartConnectQueryWrapper.orderByAsc(value) : crmDepartConnectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmDepartConnectQueryWrapper.lambda().orderByDesc(CrmDepartConnectEntity::getId);
            }
        }


        // Only the exact string "0" selects paging; because "0" is the receiver, a null dataType
        // takes the unpaged branch rather than throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmDepartConnectEntity> page = new Page(crmDepartConnectPagination.getCurrentPage(), crmDepartConnectPagination.getPageSize());
                IPage<CrmDepartConnectEntity> userIPage = this.page(page, crmDepartConnectQueryWrapper);
                return crmDepartConnectPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmDepartConnectEntity> list = new ArrayList<>();
                return crmDepartConnectPagination.setData(list, list.size());
            }
        } else {
            // Unpaged: the full result of the filtered, sorted query is returned directly.
            return this.list(crmDepartConnectQueryWrapper);
        }
    }

    /**
     * Looks up one row by id and gives null when no row has that id.
     */
    @Override
    public CrmDepartConnectEntity getInfo(String id) {
        QueryWrapper<CrmDepartConnectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmDepartConnectEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * A fresh id from RandomUtil replaces any id the JSON conversion put on the entity before it
     * is saved.
     */
    @Override
    @DSTransactional
    public void create(CrmDepartConnectCrForm crmDepartConnectCrForm) {
        String mainId = RandomUtil.uuId();
        CrmDepartConnectEntity entity = JsonUtil.getJsonToBean(crmDepartConnectCrForm, CrmDepartConnectEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Does nothing when no row has the given id, so the caller gets no signal that the update was
     * skipped.
     */
    @Override
    @DSTransactional
    public void update(String id, CrmDepartConnectUpForm crmDepartConnectUpForm) {
        userProvider.get();
        // The id parameter confirms that a row exists and names the row written, whatever id
        // the form carries.
        CrmDepartConnectEntity entity = getInfo(id);
        if (entity != null) {
            CrmDepartConnectEntity subentity = JsonUtil.getJsonToBean(crmDepartConnectUpForm, CrmDepartConnectEntity.class);
            subentity.setId(id);
            // connectType is taken from the form's getter rather than left to the JSON conversion
            // for that field.
            subentity.setConnectType(crmDepartConnectUpForm.getConnectType());
            this.updateById(subentity);
        }
    }

    /**
     * Returns false without saving unless objectId, connectUser and connectModule are all
     * non-blank.
     */
    @Override
    public Boolean connectResource(CrmDepartConnectEntity connectEntity) {
        if(!StrUtil.isBlank(connectEntity.getObjectId())
                &&!StringUtils.isBlank(connectEntity.getConnectUser())
                &&!StringUtils.isBlank(connectEntity.getConnectModule()) ){
            // A new id is assigned here, so any id already on the entity is overwritten before the
            // save.
            connectEntity.setId(RandomUtil.uuId());
            this.save(connectEntity);
            // The two modification fields are cleared only on the in-memory object after the save,
            // so the module service receives the link without them.
            connectEntity.setLastModifyTime(null);
            connectEntity.setLastModifyUserId(null);
            // Module names are matched exactly and case-sensitively. An unknown name returns
            // false, but by then the link row has already been saved.
            switch (connectEntity.getConnectModule()){
                //客户联系人
                case "customerContact":{
                    crmCustomerContactsService.connectContactResource(connectEntity);
                    break;
                }
                //报备商机
                case "reportOpportunity":{
                    reportingService.connectContactResource(connectEntity);
                    break;
                }
                //合同台账
                case "contract":{
                    rkContractService.connectContactResource(connectEntity);
                    break;
                }
                //项目
                case "project":{
                    rkContractProjectService.rkContractProjectResource(connectEntity);
                    break;
                }
                //回款计划
                case "returnMoney":{
                    rkContractReturnPlanService.connectReturnMoney(connectEntity);
                    break;
                }
                //售后问题
                case "afterSalesList":{
                    afterSalesQuestionService.connectAfterSaleQuestion(connectEntity);
                    break;
                }
                default:
                    return false;
            }
            // true means the link was saved and passed to its module's service.
            return true;
        }
        return false;
    }

    /**
     * A null entity is ignored; otherwise the row with the entity's id is removed inside a
     * transaction.
     */
    @Override
    @DSTransactional
    public void delete(CrmDepartConnectEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}

/*
 * Serves the visit-customer screens with searches, single-row reads and writes, creation and
 * editing of customers with their contacts, mapper-backed selection lists, and the approval step
 * for a newly entered CRM customer. Searches build a MyBatis-Plus QueryWrapper step by step from
 * the pagination object, run it, and hand the records and total back through the pagination's
 * setData. saveCustomer writes a CRM customer rather than a visit customer: it checks the name,
 * derives classification, an address array, a system code and coordinates, saves the customer,
 * then saves its contacts under the id from the form. updateCustomer replaces a visit customer's
 * fields and all of its contacts in one @DSTransactional call. The create and update methods
 * report a duplicate name or a missing customer as an "error" entry in the returned map, and an
 * empty map means success.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmCustomerEnableMarkEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.AMapUtils;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.VisitContactEntity;
import com.zenrelix.visit.entity.VisitCustomerEntity;
import com.zenrelix.visit.mapper.VisitCustomerMapper;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchDTO;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchPagination;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerCrForm;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerPagination;
import com.zenrelix.visit.model.visitcustomer.VisitCustomerUpForm;
import com.zenrelix.visit.service.VisitContactService;
import com.zenrelix.visit.service.VisitCustomerService;
import com.zenrelix.visit.service.VisitFollowUpService;
import com.zenrelix.visit.utils.DeleteMarkEnum;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 集团云客户列表
 */
@Service
public class VisitCustomerServiceImpl extends ServiceImpl<VisitCustomerMapper, VisitCustomerEntity> implements VisitCustomerService {

    /**
     * Written to only by getMessageForm, which logs here when no message template matches the
     * requested code.
     */
    Logger logger = LoggerFactory.getLogger(VisitCustomerServiceImpl.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private VisitContactService visitContactService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ProvinceService provinceService;
    @Autowired
    private VisitCustomerMapper visitCustomerMapper;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;

    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private VisitFollowUpService visitFollowUpService;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private UserRelationUtil userRelationUtil;
    @Autowired
    private MessageUtils messageUtils;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Geocoder used by saveCustomer; its result is read as a comma-separated pair, longitude first
     * and latitude second.
     */
    @Autowired
    private AMapUtils aMapUtils;

    /**
     * Builds one paged search over visit customers from the pagination object. Each non-empty
     * filter adds one condition, a sort is chosen, and the page of records and the total count are
     * stored through setData, whose result is returned.
     */
    @Override
    public List<VisitCustomerEntity> getList(VisitCustomerPagination visitCustomerPagination) {
        userProvider.get().getUserId();

        List<String> AllIdList =new ArrayList<>();

        // 数据权限验证模块
        int t = 0;
        int i = 0;
        QueryWrapper<VisitCustomerEntity> visitCustomerQueryWrapper = new QueryWrapper<>();
        int i3 = 0;
        QueryWrapper<VisitContactEntity> visitContactQueryWrapper = new QueryWrapper<>();

        //判断功能调用的端
        boolean isPc = StrUtil.isBlank(ServletUtils.getHeader("jsbos-origin")) ? true : "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        //判断数据权限
        boolean isPcPermission = false;
        boolean isAppPermission = false;
        // isPc is true when the origin header is blank or exactly "pc". When this block applies to
        // a non-administrator, the permission service returns each wrapper with the menu's
        // data-permission conditions added. An empty result from either call means nothing is
        // visible, so an empty list is returned at once and no query runs.
        if(isPc && isPcPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(visitCustomerQueryWrapper,visitCustomerPagination.getMenuId(),"visitCustomer");
            Object o = authorizeService.getCondition(authorizeConditionModel);
            if(ObjectUtil.isEmpty(o)) return new ArrayList<>();
            visitCustomerQueryWrapper = (QueryWrapper<VisitCustomerEntity>) o;
            i++;
            AuthorizeConditionModel authorizeConditionModel2 = new AuthorizeConditionModel(visitContactQueryWrapper,visitCustomerPagination.getMenuId(),"visitContact");
            Object o2 = authorizeService.getCondition(authorizeConditionModel2);
            if(ObjectUtil.isEmpty(o2)) return new ArrayList<>();
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) o2;
            i3++;  
        }
        // Same permission step as above, taken when the origin header holds a value other than
        // "pc".
        if(!isPc && isAppPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(visitCustomerQueryWrapper,visitCustomerPagination.getMenuId(),"visitCustomer");
            Object o = authorizeService.getCondition(authorizeConditionModel);
            if(ObjectUtil.isEmpty(o)) return new ArrayList<>();
            visitCustomerQueryWrapper = (QueryWrapper<VisitCustomerEntity>) o;
            i++;
            AuthorizeConditionModel authorizeConditionModel2 = new AuthorizeConditionModel(visitContactQueryWrapper,visitCustomerPagination.getMenuId(),"visitContact");
            Object o2 = authorizeService.getCondition(authorizeConditionModel2);
            if(ObjectUtil.isEmpty(o2)) return new ArrayList<>();
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) o2;
            i3++;
        }

        // 基础验证
        if (StringUtil.isNotEmpty(visitCustomerPagination.getType())) {
            i++;
            // Type must match exactly. The name, alias and tag filters that follow use LIKE, so
            // they match any substring of the stored value.
            visitCustomerQueryWrapper.lambda().eq(VisitCustomerEntity::getType, visitCustomerPagination.getType());
        }

        if (StringUtil.isNotEmpty(visitCustomerPagination.getName())) {
            i++;
            visitCustomerQueryWrapper.lambda().like(VisitCustomerEntity::getName, visitCustomerPagination.getName());
        }

        if (StringUtil.isNotEmpty(visitCustomerPagination.getAlias())) {
            i++;
            visitCustomerQueryWrapper.lambda().like(VisitCustomerEntity::getAlias, visitCustomerPagination.getAlias());
        }

        if (StringUtil.isNotEmpty(visitCustomerPagination.getTag())) {
            i++;
            visitCustomerQueryWrapper.lambda().like(VisitCustomerEntity::getTag, visitCustomerPagination.getTag());
        }

        //创建人筛选
        if (CollectionUtil.isNotEmpty(visitCustomerPagination.getUserIdList())) {
            i++;
            // Keeps only the rows whose creator is one of the listed user ids.
            visitCustomerQueryWrapper.lambda().in(VisitCustomerEntity::getCreatorUserId, visitCustomerPagination.getUserIdList());
        }

        if (StrUtil.isNotEmpty(visitCustomerPagination.getKeyword())) {
            i++;
            // Wrapping the OR chain in and(...) puts it in one bracketed group. The keyword can
            // then match name, tag, alias or pinyin without loosening the filters added above.
            visitCustomerQueryWrapper.lambda().and(x -> x.like(VisitCustomerEntity::getName, visitCustomerPagination.getKeyword()).or()
                    .like(VisitCustomerEntity::getTag, visitCustomerPagination.getKeyword()).or()
                    .like(VisitCustomerEntity::getAlias, visitCustomerPagination.getKeyword()).or()
                    .like(VisitCustomerEntity::getPinyin, visitCustomerPagination.getKeyword()));
        }

        if (AllIdList.size() > 0) {
            visitCustomerQueryWrapper.lambda().in(VisitCustomerEntity::getId, AllIdList);
        }

        if (StringUtil.isEmpty(visitCustomerPagination.getSidx())) {
            // With no sort field given, the newest creation time comes first.
            visitCustomerQueryWrapper.lambda().orderByDesc(VisitCustomerEntity::getCreatorTime);
        } else {
            // sidx must name a field declared on VisitCustomerEntity that carries @TableField,
            // because that annotation supplies the column name. An unknown name only prints the
            // stack trace, and the query then falls back to the default order. getSort() must be set
            // whenever sidx is. Any value other than asc, in any case, sorts descending.
            try {
                String sid = visitCustomerPagination.getSidx();
                VisitCustomerEntity user = new VisitCustomerEntity();
                Class<?> clazz = user.getClass();
                // getDeclaredField sees only fields declared in VisitCustomerEntity itself, so a
                // field inherited from a superclass also ends in the fallback below.
                Field field = clazz.getDeclaredField(sid);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sid);
                }
                // The annotation's value is used as the column name in the ORDER BY. For example,
                // a sort value of "ASC" is lowercased to "asc" and gives an ascending order on
                // that column.
                String value = tableField.value();
                visitCustomerQueryWrapper = "asc".equals(visitCustomerPagination.getSort().toLowerCase()) ? visitCustomerQueryWrapper.orderByAsc(value) : visitCustomerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                visitCustomerQueryWrapper.lambda().orderByDesc(VisitCustomerEntity::getCreatorTime);
            }
        }

        if ((t > 0 && AllIdList.size() > 0) || t == 0) {
            // page() runs both the count query and the limited query for the requested page number
            // and page size.
            Page<VisitCustomerEntity> page = new Page<>(visitCustomerPagination.getCurrentPage(), visitCustomerPagination.getPageSize());
            IPage<VisitCustomerEntity> userIPage = page(page, visitCustomerQueryWrapper);
            return visitCustomerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<VisitCustomerEntity> list = new ArrayList<>();
            return visitCustomerPagination.setData(list, list.size());
        }
    }

    /**
     * Filters like getList, but it adds a region filter and drops the creator and keyword filters.
     * dataType "0" returns one page through setData. Any other value, null included, returns every
     * matching row without paging and leaves the pagination untouched.
     */
    @Override
    public List<VisitCustomerEntity> getTypeList(VisitCustomerPagination visitCustomerPagination, String dataType) {
        userProvider.get().getUserId();

        List<String> AllIdList =new ArrayList<>();

        // 数据权限验证模块
        int t = 0;
        int i = 0;
        QueryWrapper<VisitCustomerEntity> visitCustomerQueryWrapper = new QueryWrapper<>();
        int i3 = 0;
        QueryWrapper<VisitContactEntity> visitContactQueryWrapper = new QueryWrapper<>();

        //判断功能调用的端
        boolean isPc = StrUtil.isBlank(ServletUtils.getHeader("jsbos-origin")) ? true : "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        //判断数据权限
        boolean isPcPermission = false;
        boolean isAppPermission = false;
        if(isPc && isPcPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(visitCustomerQueryWrapper,visitCustomerPagination.getMenuId(),"visitCustomer");
            Object o = authorizeService.getCondition(authorizeConditionModel);
            if(ObjectUtil.isEmpty(o)) return new ArrayList<>();
            visitCustomerQueryWrapper = (QueryWrapper<VisitCustomerEntity>) o;
            i++;
            AuthorizeConditionModel authorizeConditionModel2 = new AuthorizeConditionModel(visitContactQueryWrapper,visitCustomerPagination.getMenuId(),"visitContact");
            Object o2 = authorizeService.getCondition(authorizeConditionModel2);
            if(ObjectUtil.isEmpty(o2)) return new ArrayList<>();
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) o2;
            i3++;
        }
        if(!isPc && isAppPermission && !userProvider.get().getIsAdministrator()){
            AuthorizeConditionModel authorizeConditionModel = new AuthorizeConditionModel(visitCustomerQueryWrapper,visitCustomerPagination.getMenuId(),"visitCustomer");
            Object o = authorizeService.getCondition(authorizeConditionModel);
            if(ObjectUtil.isEmpty(o)) return new ArrayList<>();
            visitCustomerQueryWrapper = (QueryWrapper<VisitCustomerEntity>) o;
            i++;
            AuthorizeConditionModel authorizeConditionModel2 = new AuthorizeConditionModel(visitContactQueryWrapper,visitCustomerPagination.getMenuId(),"visitContact");
            Object o2 = authorizeService.getCondition(authorizeConditionModel2);
            if(ObjectUtil.isEmpty(o2)) return new ArrayList<>();
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) o2;
            i3++;
        }

        // 基础验证
        if (StringUtil.isNotEmpty(visitCustomerPagination.getType())) {
            i++;
            visitCustomerQueryWrapper.lambda().eq(VisitCustomerEntity::getType, visitCustomerPagination.getType());
        }

        if (StringUtil.isNotEmpty(visitCustomerPagination.getName())) {
            i++;
            visitCustomerQueryWrapper.lambda().like(VisitCustomerEntity::getName, visitCustomerPagination.getName());
        }

        if (StringUtil.isNotEmpty(visitCustomerPagination.getAlias())) {
            i++;
            visitCustomerQueryWrapper.lambda().like(VisitCustomerEntity::getAlias, visitCustomerPagination.getAlias());
        }

        if (StringUtil.isNotEmpty(visitCustomerPagination.getTag())) {
            i++;
            visitCustomerQueryWrapper.lambda().like(VisitCustomerEntity::getTag, visitCustomerPagination.getTag());
        }

        if (StringUtils.isNotEmpty(visitCustomerPagination.getProvId())) {
            i++;
            //级联 取最后一级
            List<String> list=JsonUtil.getJsonToList(visitCustomerPagination.getProvId(),String.class);
            String proId=list.get(list.size()-1);
            // This is a LIKE match, so it matches any stored provId containing the code. A code of
            // "1101" also matches a stored "110100".
            visitCustomerQueryWrapper.lambda().like(VisitCustomerEntity::getProvId,proId);
        }

        if (AllIdList.size() > 0) {
            visitCustomerQueryWrapper.lambda().in(VisitCustomerEntity::getId, AllIdList);
        }

        if (StringUtil.isEmpty(visitCustomerPagination.getSidx())) {
            // The default order here is id descending, whereas getList falls back to creation
            // time.
            visitCustomerQueryWrapper.lambda().orderByDesc(VisitCustomerEntity::getId);
        } else {
            try {
                String sid = visitCustomerPagination.getSidx();
                VisitCustomerEntity user = new VisitCustomerEntity();
                Class<?> clazz = user.getClass();
                Field field = clazz.getDeclaredField(sid);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sid);
                }
                String value = tableField.value();
                visitCustomerQueryWrapper = "asc".equals(visitCustomerPagination.getSort().toLowerCase()) ? visitCustomerQueryWrapper.orderByAsc(value) : visitCustomerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                visitCustomerQueryWrapper.lambda().orderByDesc(VisitCustomerEntity::getId);
            }
        }

        // Same paging as getList. It is reached only when dataType is exactly "0".
        if ("0".equals(dataType)) {
            if ((t > 0 && AllIdList.size() > 0) || t == 0) {
                Page<VisitCustomerEntity> page = new Page<>(visitCustomerPagination.getCurrentPage(), visitCustomerPagination.getPageSize());
                IPage<VisitCustomerEntity> userIPage = page(page, visitCustomerQueryWrapper);
                return visitCustomerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<VisitCustomerEntity> list = new ArrayList<>();
                return visitCustomerPagination.setData(list, list.size());
            }
        }

        // Every matching row is returned in the chosen order, with no total recorded.
        return this.list(visitCustomerQueryWrapper);
    }
    @Override
    public VisitCustomerEntity getInfo(String id) {
        QueryWrapper<VisitCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitCustomerEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VisitCustomerEntity entity) {
        // Inserts the entity as given, with no name check and no address handling.
        this.save(entity);
    }

    @Override
    public boolean update(String id, VisitCustomerEntity entity) {
        // The id from the argument replaces any id the entity carried, so the row updated is
        // always the one named by id.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(VisitCustomerEntity entity  ) {
        // A null entity deletes nothing. Otherwise the row is removed by the entity's id alone,
        // and its other fields are ignored.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    //获取拜访客户联系人列表
    @Override
    public List<VisitContactEntity> GetVisitContactList(String id){
        // Returns the contacts whose customerId equals id, in ascending sortCode order. An unknown
        // id gives an empty list.
        QueryWrapper<VisitContactEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitContactEntity::getCustomerId, id).orderByAsc(VisitContactEntity::getSortCode);
        return visitContactService.list(queryWrapper);
    }

/**
 * 新增集团客户
 *
 * @param visitCustomerCrForm
 * @return
 */
    @Override
    public HashMap saveCustomer(VisitCustomerCrForm visitCustomerCrForm) {
        HashMap map= MapUtil.newHashMap();
        // The duplicate check compares against CRM customer names and runs only when a name is
        // given. On a match it returns before anything is written.
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getName())){
            List<String> customerEntities = crmCustomerService.getInfoByName(visitCustomerCrForm.getName());
            if(CollectionUtil.isNotEmpty(customerEntities)){
                map.put("error","名称重复");
                return map;
            }
        }
        // The CRM customer id and every contact's customerId both come from the form's mainId, and
        // no id is generated here, so the caller must supply one.
        String mainId=visitCustomerCrForm.getMainId();
        CrmCustomerEntity crmCustomerEntity=new CrmCustomerEntity();
        crmCustomerEntity.setGrade(visitCustomerCrForm.getGrade());
        crmCustomerEntity.setId(visitCustomerCrForm.getMainId());
        crmCustomerEntity.setName(visitCustomerCrForm.getName());
        crmCustomerEntity.setAlias(visitCustomerCrForm.getAlias());
        crmCustomerEntity.setAliasQuery(visitCustomerCrForm.getAlias());
        crmCustomerEntity.setDetailAddress(visitCustomerCrForm.getDetail());
        // New customers start as potential customers. updateEnableMarkById later raises them to
        // resource customers when approval passes.
        crmCustomerEntity.setEnabledMark(CrmCustomerEnableMarkEnum.POTENTIAL_CUSTOMER.getEnableMark());
        crmCustomerEntity.setDescription(visitCustomerCrForm.getDescription());
        // The customer's pinyin is taken as getFirstLetter returns it, while the contacts below
        // have theirs uppercased.
        crmCustomerEntity.setPinyin(PinyinUtil.getFirstLetter(crmCustomerEntity.getName(), ""));


        String type=visitCustomerCrForm.getType();
        if(StrUtil.isNotEmpty(type)){
            //客户类型字典
            DictionaryDataEntity byId = dictionaryDataService.getById(type);
            if (!Objects.isNull(byId)) {
                if (byId.getEnCode().equals("medical")) {
                    crmCustomerEntity.setClassificationCode("medicalUser");
                    crmCustomerEntity.setClassification("456351142503294341");
                } else {
                    crmCustomerEntity.setClassificationCode("NomedicalUser");
                    crmCustomerEntity.setClassification("472056185965522629");
                    // Non-medical types are mapped into the visitCustomerType dictionary by
                    // enCode. Exactly one match stores that row's id as the type. Zero matches or
                    // several matches store the enCode string itself.
                    List<DictionaryDataEntity> list = userRelationUtil.dictByCodeAndTypeId(byId.getEnCode(), "visitCustomerType");
                    if (CollectionUtil.isNotEmpty(list) && list.size() == 1) {
                        crmCustomerEntity.setType(list.get(0).getId());
                    } else {
                        crmCustomerEntity.setType(byId.getEnCode());
                    }
                }
            }
        }

        StringBuffer addressId =new StringBuffer();
        // Each part is wrapped in double quotes, so the joined result is a JSON array of strings
        // such as ["1234","5678","567801"].
        List<String> addressList = CollectionUtil.list(false); //地址ID 不为空就把地址ID拿出来 拼接起来 集合
        //地址
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getProvId())){
            ProvinceEntity byId = provinceService.getById(visitCustomerCrForm.getProvId());
            if (!ObjectUtil.isEmpty(byId)) {
                // The province's parent row supplies the region code, which is placed first. It is
                // added only when both the province and its parent exist, and the province id is
                // added either way.
                ProvinceEntity byId1 = provinceService.getById(byId.getParentId());
                if (!ObjectUtil.isEmpty(byId1)) {
                    addressList.add("\""+byId1.getEnCode()+"\""); //大区编码
                }
            }
            addressList.add("\""+visitCustomerCrForm.getProvId()+"\""); //省ID
        }
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getCityId())){
            addressList.add("\""+visitCustomerCrForm.getCityId()+"\""); //市ID
        }
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getCuntyId())){
            addressList.add("\""+visitCustomerCrForm.getCuntyId()+"\""); //区ID
        }
        // When no province, city or county was given, the address stays unset.
        if (CollectionUtil.isNotEmpty(addressList)) {
            String join = CollectionUtil.join(addressList, ",");
            addressId.append("[").append(join).append("]");
            crmCustomerEntity.setAddress(addressId.toString());
        }
        // The stored array is taken apart again into plain codes. nullToEmpty turns a missing
        // address into one empty part instead of a NullPointerException.
        String[] split = StrUtil.nullToEmpty(crmCustomerEntity.getAddress()).replace("\"", "").replace("[", "").replace("]", "").split(",");
        // Only parts exactly four characters long are concatenated into the system-code prefix.
        // With the example above, "1234" and "5678" give "12345678" and "567801" is dropped. If no
        // part has four characters, the prefix is empty.
        String collectAddr = Arrays.stream(split).filter(i -> i.length() == 4).collect(Collectors.joining());

        QueryWrapper<CrmCustomerEntity> customerQueryWrapper = new QueryWrapper<>();
        // Candidates share the address prefix. The whole code without its '-' is turned into a
        // number by "*1", so "123401-00" sorts above "123400-99", which the part after the '-'
        // alone would not do. Only the single highest code is fetched.
        customerQueryWrapper.lambda().likeRight(CrmCustomerEntity::getSystemCode, collectAddr).
                last("order by REPLACE(system_code,'-','')*1 desc limit 1");  //取系统编码最大的客户
        // Returns null when no CRM customer's system code starts with the prefix.
        CrmCustomerEntity one = crmCustomerService.getOne(customerQueryWrapper);
        // The next code is the highest existing one plus one, with the dash put back at index 6.
        // For example "123456-0042" becomes 1234560042, then 1234560043, then "123456-0043". The
        // incremented number needs at least six digits, or insert(6) throws
        // StringIndexOutOfBoundsException. With no customer under the prefix yet, numbering
        // starts from the prefix followed by 0001, as in the CRM customer form.
        Long i = Long.valueOf(one == null ? collectAddr + "0000" : one.getSystemCode().replace("-", "")) + 1;
        StringBuilder str = new StringBuilder(i.toString());
        str = str.insert(6, "-");
        crmCustomerEntity.setSystemCode(str.toString());

        // The geocoder is queried with the customer name, not the address fields.
        String geocode = aMapUtils.getGeocode(crmCustomerEntity.getName());
        // A blank result leaves both coordinates unset. A non-blank result without a comma makes
        // split2[1] throw ArrayIndexOutOfBoundsException.
        if(!StrUtil.isBlank(geocode)){
            String[] split2 = geocode.split(",");
            crmCustomerEntity.setAddressLongitude(split2[0]);   //经度
            crmCustomerEntity.setAddressLatitude(split2[1]);    //纬度
        }

        // The customer row is written before its contacts, which reference it by mainId.
        crmCustomerService.save(crmCustomerEntity);

        if(CollectionUtil.isNotEmpty(visitCustomerCrForm.getVisitcontactList())){
            // The form's contact list is converted through JSON into CRM contact entities, so only
            // properties whose names match are carried over.
            List<CrmCustomerContactsEntity> VisitContactList = JsonUtil.getJsonToList(visitCustomerCrForm.getVisitcontactList(), CrmCustomerContactsEntity.class);
            //联系人
            for(CrmCustomerContactsEntity entitys : VisitContactList){
                // Each contact receives a fresh uuid, which replaces any id sent in the form.
                entitys.setId(RandomUtil.uuId());
                entitys.setCustomerId(mainId);
                if(StrUtil.isNotEmpty(entitys.getName())){
                    entitys.setPinyin(PinyinUtil.getFirstLetter(entitys.getName(),"").toUpperCase());
                }
                // The current user is recorded as the original creator of each contact.
                entitys.setOriginalCreatorUserId(userProvider.get().getUserId());
                crmCustomerContactsService.save(entitys);
            }
        }

        // Reached only after a successful save, so the map is empty.
        return map;
    }

        @DSTransactional
        public HashMap saveCustomerBak(VisitCustomerCrForm visitCustomerCrForm) {
        HashMap map= MapUtil.newHashMap();
        UserInfo userInfo = userProvider.get();
        String organizeId=userInfo.getOrganizeId();
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getName())){
            // An empty id excludes no row, so any non-deleted customer in the organization with
            // this exact name counts as a duplicate.
            List<VisitCustomerEntity> customerEntities=findByNameAndCompanyId(visitCustomerCrForm.getName(),organizeId,"");
            if(CollectionUtil.isNotEmpty(customerEntities)){
                map.put("error","名称重复");
                return map;
            }
        }
        // The id is a fresh uuid generated here, which the contacts below also use as their
        // customerId.
        String mainId=RandomUtil.uuId();
        // The form is copied into a new entity through JSON, so properties with matching names
        // carry over, and companyId and deleteMark are then set explicitly.
        VisitCustomerEntity entity=JsonUtil.getJsonToBean(visitCustomerCrForm,VisitCustomerEntity.class);
        entity.setId(mainId);
        entity.setCompanyId(organizeId);
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        if(StrUtil.isNotEmpty(entity.getName())){
            entity.setPinyin(PinyinUtil.getFirstLetter(entity.getName(),"").toUpperCase());
        }

        StringBuffer addressId =new StringBuffer();
        List<String> addressList = CollectionUtil.list(false); //地址ID 不为空就把地址ID拿出来 拼接起来 集合

        //地址
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getProvId())){
            // The raw ids are collected unquoted, unlike saveCustomer, and each id is resolved to
            // a display name as it is added.
            addressList.add(visitCustomerCrForm.getProvId()); //省ID
            String s = baseDataUtil.provinceData(visitCustomerCrForm.getProvId()); //省名称
            entity.setProvName(s);
            ProvinceEntity byId = provinceService.getById(visitCustomerCrForm.getProvId());
            if (!ObjectUtil.isEmpty(byId)) {
                // The region id and name are set only when the province exists and has a parent
                // row.
                ProvinceEntity byId1 = provinceService.getById(byId.getParentId());
                if (!ObjectUtil.isEmpty(byId1)) {
                    entity.setRegionId(byId1.getEnCode()); //大区id
                    entity.setRegionName(byId1.getFullName()); //大区名
                }
            }
        }
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getCityId())){
            addressList.add(visitCustomerCrForm.getCityId()); //市ID
            String s = baseDataUtil.provinceData(visitCustomerCrForm.getCityId()); //市名
            entity.setCityName(s);
        }
        if(StringUtil.isNotEmpty(visitCustomerCrForm.getCuntyId())){
            addressList.add(visitCustomerCrForm.getCuntyId()); //区ID
            String s = baseDataUtil.provinceData(visitCustomerCrForm.getCuntyId()); //区名
            entity.setCuntyName(s);
        }

        if (CollectionUtil.isNotEmpty(addressList)) {
            String join = CollectionUtil.join(addressList, ",");
            addressId.append("[").append(join).append("]");
            entity.setAddressId(addressId.toString());
            // The full bracketed id list is resolved in one call to give the combined address
            // name.
            entity.setAddressName(baseDataUtil.provinceData(addressId.toString()));
        }

        this.save(entity);

        if(CollectionUtil.isNotEmpty(visitCustomerCrForm.getVisitcontactList())){
            // These contacts are saved as CRM contacts and linked to the new visit customer's
            // uuid.
            List<CrmCustomerContactsEntity> VisitContactList=JsonUtil.getJsonToList(visitCustomerCrForm.getVisitcontactList(), CrmCustomerContactsEntity.class);
            //联系人
            for(CrmCustomerContactsEntity entitys : VisitContactList){
                entitys.setId(RandomUtil.uuId());
                entitys.setCustomerId(entity.getId());
                if(StrUtil.isNotEmpty(entitys.getName())){
                    entitys.setPinyin(PinyinUtil.getFirstLetter(entitys.getName(),"").toUpperCase());
                }
                entitys.setOriginalCreatorUserId(userProvider.get().getUserId());
                crmCustomerContactsService.save(entitys);
            }
        }



        return map;
    }



    //编辑修改
    @Override
    @DSTransactional
    public HashMap updateCustomer(String id, VisitCustomerUpForm visitCustomerUpForm) {
        // Replaces a visit customer's fields and all of its contacts. It returns an "error" entry
        // when the customer does not exist or the new name is already taken.
        HashMap map= MapUtil.newHashMap();

        UserInfo userInfo = userProvider.get();
        String organizeId=userInfo.getOrganizeId();

        // The current row is loaded first only to confirm it exists and to get its id for the
        // contacts.
        VisitCustomerEntity entity=getInfo(id);

        if(entity!=null){
            if(StringUtil.isNotEmpty(visitCustomerUpForm.getName())){
                // Passing this customer's own id excludes it, so saving a customer under its
                // current name is not counted as a duplicate.
                List<VisitCustomerEntity> customerEntities=findByNameAndCompanyId(visitCustomerUpForm.getName(),organizeId,id);
                if(CollectionUtil.isNotEmpty(customerEntities)){
                    map.put("error","重复重复");
                    return map;
                }
            }

            // The whole update is built from the form alone, and none of the loaded entity's
            // values are merged into it.
            VisitCustomerEntity subentity=JsonUtil.getJsonToBean(visitCustomerUpForm,VisitCustomerEntity.class);

            StringBuffer addressId =new StringBuffer();
            List<String> addressList = CollectionUtil.list(false); //地址ID 不为空就把地址ID拿出来 拼接起来 集合
            //地址
            if(StringUtil.isNotEmpty(subentity.getProvId())){
                addressList.add(subentity.getProvId()); //省ID
                String s = baseDataUtil.provinceData(subentity.getProvId()); //省名称
                subentity.setProvName(s);
                ProvinceEntity byId = provinceService.getById(subentity.getProvId());
                if (!ObjectUtil.isEmpty(byId)) {
                    ProvinceEntity byId1 = provinceService.getById(byId.getParentId());
                    if (!ObjectUtil.isEmpty(byId1)) {
                        subentity.setRegionId(byId1.getEnCode()); //大区id
                        subentity.setRegionName(byId1.getFullName()); //大区名
                    }
                }
            }
            if(StringUtil.isNotEmpty(subentity.getCityId())){
                addressList.add(subentity.getCityId()); //市ID
                String s = baseDataUtil.provinceData(subentity.getCityId()); //市名
                subentity.setCityName(s);
            }
            if(StringUtil.isNotEmpty(subentity.getCuntyId())){
                addressList.add(subentity.getCuntyId()); //区ID
                String s = baseDataUtil.provinceData(subentity.getCuntyId()); //区名
                subentity.setCuntyName(s);
            }

            if (CollectionUtil.isNotEmpty(addressList)) {
                String join = CollectionUtil.join(addressList, ",");
                addressId.append("[").append(join).append("]");
                subentity.setAddressId(addressId.toString());
                subentity.setAddressName(baseDataUtil.provinceData(addressId.toString()));
            }

            if(StrUtil.isNotEmpty(subentity.getName())){
                subentity.setPinyin(PinyinUtil.getFirstLetter(subentity.getName(),"").toUpperCase());
            }

            // Writes the row through updateById, with the id forced to the path id.
            update(id, subentity);

            //删除子表  重新添加拜访客户联系人
            QueryWrapper<VisitContactEntity> VisitContactqueryWrapper = new QueryWrapper<>();
            VisitContactqueryWrapper.lambda().eq(VisitContactEntity::getCustomerId, entity.getId());
            visitContactService.remove(VisitContactqueryWrapper);
            List<VisitContactEntity> VisitContactList=JsonUtil.getJsonToList(visitCustomerUpForm.getVisitcontactList(),VisitContactEntity.class);
            //联系人
            for(VisitContactEntity entitys : VisitContactList){
                // Each contact takes the customer's enabledMark and the current user's
                // organization.
                entitys.setEnabledMark(subentity.getEnabledMark());
                entitys.setCompanyId(organizeId);
                entitys.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getDeleteMark());
                // New uuids are generated, so contact ids from before the edit do not survive it.
                entitys.setId(RandomUtil.uuId());
                entitys.setCustomerId(entity.getId());
                visitContactService.save(entitys);
            }

            return map;
        }else{
            // Nothing is written when the customer does not exist.
            map.put("error","客户信息不存在");
            return map;
        }
    }

    @Override
    public List<VisitCustomerEntity> findByNameAndCompanyId(String name, String companyId,String id) {
        QueryWrapper<VisitCustomerEntity>queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitCustomerEntity::getCompanyId,companyId).
                eq(VisitCustomerEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getDeleteMark()).
                eq(VisitCustomerEntity::getName,name);
                if(StrUtil.isNotEmpty(id)){
                    queryWrapper.lambda().ne(VisitCustomerEntity::getId,id);  //排除当前编辑的客户
                }
        return this.list(queryWrapper);
    }

    /**
     * 集团客户
     */
    @Override
    public List<CustomerSearchDTO> selectAll(CustomerSearchPagination customerSearchPagination) {
        //先根据项目ID,去拿客户出来
        RkContractProjectEntity info = rkContractProjectService.getInfo(customerSearchPagination.getProjectId());
        if(ObjectUtil.isNotEmpty(info)){
            customerSearchPagination.setCustomerId(info.getCustomerId());
        }

        // PageHelper applies to the next query run on this thread, so the mapper call must come
        // immediately after it. The page number and page size are narrowed to int.
        PageHelper.startPage((int) customerSearchPagination.getCurrentPage(), (int) customerSearchPagination.getPageSize());
        List<CustomerSearchDTO> list = visitCustomerMapper.selectAll(customerSearchPagination);
        // PageInfo reads the total from the paged list the mapper returned, and setData stores it
        // together with the records.
        PageInfo<CustomerSearchDTO> pageInfo = new PageInfo(list);
        return customerSearchPagination.setData(pageInfo.getList(), pageInfo.getTotal());
    }

    /**
     * CRM客户下拉列表
     */
    @Override
    public List<CustomerSearchDTO> selectCrmCustomer(CustomerSearchPagination customerSearchPagination) {

        PageHelper.startPage((int) customerSearchPagination.getCurrentPage(), (int) customerSearchPagination.getPageSize());
        List<CustomerSearchDTO> list = visitCustomerMapper.selectCrmCustomer(customerSearchPagination);
        PageInfo<CustomerSearchDTO> pageInfo = new PageInfo(list);
        return customerSearchPagination.setData(pageInfo.getList(), pageInfo.getTotal());
    }

    /**
     * sale 对客户的审核
     * @param id
     * @param enableMark
     * @param flowModel
     * @return
     * @throws Exception
     */
    @Override
    @DSTransactional
    public boolean updateEnableMarkById(String id, Integer enableMark,FlowModel flowModel) throws Exception {
        // The approval form data is converted into the create form type to read the reviewer's
        // decisions: isExist, customerId, customerExistName and customerNewName.
        Map<String, Object> formData = flowModel.getFormData();
        VisitCustomerCrForm visitCustomerCrForm = JsonUtil.getJsonToBean(formData, VisitCustomerCrForm.class);

        // The customer under review is loaded from the CRM table by the flow's record id.
        CrmCustomerEntity byId =crmCustomerService.getById(id);
        String name = byId.getName();
        // Only enableMark 2 triggers any work. A value of 5, or any value other than 2, changes
        // nothing and returns false.
        if(enableMark!=5){
            if(enableMark==2){ //审核通过
                // isExist equal to 1 means the reviewer matched the new entry to an existing
                // customer. In that case the customer row itself is not changed.
                if(ObjectUtil.equal(visitCustomerCrForm.getIsExist(), 1)){ //客户已存在 更新跟进记录的客户并推送消息
                    // The follow-up records of the new entry are re-pointed to the existing
                    // customer's id and name.
                    visitFollowUpService.updateCustomerId(id,visitCustomerCrForm.getCustomerId(),visitCustomerCrForm.getCustomerExistName());
                    String title = "您提交的客户\"" + byId.getName() + "\"已审核完成。";
                    String message="您新建的客户\""+byId.getName()+"'与集团资源库中\""+visitCustomerCrForm.getCustomerExistName()+"'是同一个客户，请按'"+visitCustomerCrForm.getCustomerExistName()+"'进行搜索使用。";
                    // The notice goes to the user who created the CRM customer.
                    pushToSale(byId.getCreatorUserId(),message,title,id);
                }else{ //这个客户不存在  1 直接操作加入集团资源库   2操作重命名后加入集团资源库
                    String title = "您新建的客户\"" + name + "\"已审核完成。";
                    String message="";
                    // A new name from the reviewer replaces the submitted one. It must not match
                    // any existing CRM customer name.
                    if(StrUtil.isNotEmpty(visitCustomerCrForm.getCustomerNewName())){
                        List<String> infoByName = crmCustomerService.getInfoByName(visitCustomerCrForm.getCustomerNewName()); //名称验证
                        if(CollectionUtil.isNotEmpty(infoByName)){
                            // The exception is thrown before anything in this branch is written,
                            // and it aborts the whole approval.
                            throw new Exception("修改的名已经存在，请确认");
                        }
                        message="您新建的客户\""+byId.getName()+"',经核实把名称规范为\""+visitCustomerCrForm.getCustomerNewName()+"'并加入集团资源库,请按照规范名称在系统中搜索。";
                        byId.setName(visitCustomerCrForm.getCustomerNewName());
                        // The pinyin is recomputed so that search by initials follows the new
                        // name.
                        byId.setPinyin(PinyinUtil.getFirstLetter(visitCustomerCrForm.getCustomerNewName(), "")); //修改名称要修改拼音
                    }else{
                        message="您新建的客户\""+byId.getName()+"\",经核实名称规范，已加入集团资源库";
                    }
                    // Approval moves the customer from potential to resource customer, with or
                    // without a rename.
                    byId.setEnabledMark(CrmCustomerEnableMarkEnum.RESOURCE_CUSTOMER.getEnableMark());
                    crmCustomerService.update(id, byId);
                    pushToSale(byId.getCreatorUserId(),message,title,id);
                }
            }
        }


        // Returns false on every path that completes.
        return false;
    }
    /**
     * Sends an approval notice for one customer to one user through the sale-customer approval
     * template. The title and content are filled into the template keys, and the mobile app page
     * for the customer is used as the link.
     */
    private void pushToSale(String userId, String content,String title, String id) throws Exception {
        String taskCode = MessageTypeEnum.SALE_ADD_CUSTOMER_APPROVAL_PUSH_TEMPLATE.getMessage();
        // 客户审核通过、不通过推送
        String sendCode = MessageTypeEnum.SALE_ADD_CUSTOMER_APPROVAL_PUSH_TEMPLATE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title",title);
        keys.put("content",content);
        // The audit result key carries the same text as the content.
        keys.put("auditResult",content);
        keys.put("MessageTime", DateUtil.getNow());
        // Only the mobile link is filled in, because the PC link is empty and the terminal type is
        // the app.
        String appUrl = "/#/pages/crm/customerConponents/Details/index?id=" + id;
        String pcUrl = "";
        String type = TermTypeEnum.TERM_APP.getCode();
        String typeDesc = "请用手机打开链接，进行信息确认";
        // The fourth argument is passed as null.
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null,appUrl,pcUrl,userId,type,typeDesc);
    }

    /**
     * Looks up a message template by its code and wraps its id, together with the given type, in a
     * new send form. It returns null, after logging the code, when no template has that code.
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (Objects.isNull(one)) {
            logger.info("未配置消息模板,code:{}", templateCode);
            return null;
        }
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(type);
        sentMessageForm.setTemplateId(one.getId());
        return sentMessageForm;
    }

}

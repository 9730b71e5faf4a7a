/*
 * Provides REST endpoints that a workflow engine calls to work out who should approve a task. Each
 * endpoint returns a map whose "handleId" entry holds approver user ids joined by commas. Apart
 * from getApproved, every endpoint first loads the submitted flow task by taskId and parses its
 * form JSON into a map. It then reads a user, customer, address, contract, project or product from
 * that map. It resolves approvers through the sales-role hierarchy, role codes matched within a
 * shared sales area, the manager chain, the organization manager, area managers found by address,
 * or dictionary data keyed by company.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.UserRelationObjectTypeEnum;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.base.util.UserAuthAreaUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visit.utils.SalesRoleUtils;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.zenrelix.workflow.engine.entity.FlowEngineTemplateEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.service.FlowEngineTemplateService;
import com.zenrelix.workflow.engine.service.FlowTaskService;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 自定义接口controller
 */
@Slf4j
@Api(tags = "用户", value = "visit")
@RestController
@RequestMapping("/api/visit/user")
public class UserApprovedController {

    @Autowired
    private SalesRoleUtils salesRoleUtils;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RoleService roleService;
    @Autowired
    private UserService userService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkContractService rkContractService;
    /**
     * Turns a role code into the user-role relations whose user ids become candidates in
     * getApprovedByCode.
     */
    @Autowired
    private UserRelationUtil userRelationUtil;
    @Autowired
    private UserRelationService userRelationService;
    /**
     * Used only by getCustomerAreaRegional to read the company of the task's flow template, which
     * limits the area-manager search to that company.
     */
    @Autowired
    private FlowEngineTemplateService flowEngineTemplateService;
    @Autowired
    private FlowTaskService flowTaskService;
    @Autowired
    private CrmCustomerService customerService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;

    /**
     * 根据销售角色获取审批人
     */
    @GetMapping("/getApproved")
    public ActionResult getApproved(String userType, String roleType, String createUserId) {
        // When no creator id is passed, the approvers are resolved for the logged-in user.
        if(StrUtil.isEmpty(createUserId)){
            createUserId= userProvider.get().getUserId();
        }
        Map<String, Object> map = MapUtil.newHashMap();
        // Starting from an empty list means any roleType or userType that is not handled gives an
        // empty handleId instead of an error.
        List<String> userList =CollectionUtil.list(false);
        // Only the roleType "sales" is handled. "commissioner" asks salesRoleUtils for the
        // creator's manager and "regionalHead" asks for the regional manager. Any other pair
        // leaves the list empty.
        if(StrUtil.equals(roleType,"sales")){
            if(StrUtil.equals(userType,"commissioner")){
                userList= salesRoleUtils.getManager(createUserId);
            }
            if(StrUtil.equals(userType,"regionalHead")) {
                userList=salesRoleUtils.getRegionalManager(createUserId);
            }
        }

        // For example, ["u1","u2"] becomes "u1,u2", and an empty or null list leaves "".
        String users = "";
        if(CollectionUtil.isNotEmpty(userList)){
            users= CollectionUtil.join(userList, ",");
        }
        map.put("handleId", users);
        return ActionResult.success(map);
    }

    /**
     * 根据角色编码获取审批人
     */
    @GetMapping("/getApprovedByCode")
    @Transactional(isolation = Isolation.READ_UNCOMMITTED)
    public ActionResult getApprovedByCode(String roleCode, String searchType,
                                          String saleId, String customerId,
                                          String createUserId, String taskId) {
        Map<String, Object> map = MapUtil.newHashMap();
        // The empty handleId is set first so that every early return below reports no approver.
        map.put("handleId", "");
        if(StrUtil.isBlank(roleCode)){
            return ActionResult.success(map);
        }
        String userId="";
         // A searchType of "createUserId" uses the given creator, or the current user if none is
         // given. Any other searchType reads the salesperson from the task's submitted form.
         if(StrUtil.equals(searchType,"createUserId")){
             if(StrUtil.isEmpty(createUserId)){
                 createUserId= userProvider.get().getUserId();
             }
             userId =     createUserId;
         }else{
             //获取流程中业务员
             FlowTaskEntity flowTaskSubmited = FlowUtil.getFlowTaskSubmited(taskId, FlowTaskEntity::getFlowFormContentJson);
             // The salesperson is searched for in order: the form's salerId, then the salerId of
             // the form's project, then the salerId of that project's contract. If the form has no
             // projectId, the contract named by the form's contractId is used instead.
             String flowFormContentJson = flowTaskSubmited.getFlowFormContentJson();
             Map<String, Object> formDataMap = JsonUtil.stringToMap(flowFormContentJson);
             Object salerIdValue = formDataMap.get("salerId");
             if(ObjectUtil.isNotNull(salerIdValue)){
                 userId =     salerIdValue.toString();
             }
             if(StrUtil.isBlank(userId) ){
                 Object projectId = formDataMap.get("projectId");
                 if(ObjectUtil.isNotNull(projectId)){
                     RkContractProjectEntity projectEntity = rkContractProjectService.getById(projectId.toString());
                     if(ObjectUtil.isNotNull(projectEntity)){
                         userId =     projectEntity.getSalerId();
                     }
                     // The contract is consulted only when the project was found but has a blank
                     // salerId.
                     if(StrUtil.isBlank(userId) && ObjectUtil.isNotNull(projectEntity)) {
                         RkContractEntity contractEntity = rkContractService.getById(projectEntity.getContractId());
                         if(ObjectUtil.isNotNull(contractEntity)){
                             userId =     contractEntity.getSalerId();
                         }
                     }
                 }else{
                     Object contractId = formDataMap.get("contractId");
                     if(ObjectUtil.isNotNull(contractId)){
                         RkContractEntity contractEntity = rkContractService.getById(contractId.toString());
                         if(ObjectUtil.isNotNull(contractEntity)){
                             userId =     contractEntity.getSalerId();
                         }
                     }
                 }
             }
         }
         // Without a salesperson there is no area to match, so the handler stays empty.
         if(StrUtil.isBlank(userId) ){
            return ActionResult.success(map);
         }
        //判断用户和用户是否为同一个区域
        List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaWithMe(userId, CollectionUtil.list(false), 2, UserRelationObjectTypeEnum.SALE_AREA.getObjectType());
        if(CollectionUtil.isEmpty(haveSameAuthAreaWithMe)){
           return ActionResult.success(map);
        }
        List<RoleEntity> list = roleService.getList();
        // Roles are matched by substring, not by exact code. For example, roleCode "sale" matches
        // both "sales_manager" and "presale", and the users of every matched role are pooled.
        List<RoleEntity> collect = list.stream().filter(s -> s.getEnCode().contains(roleCode)).collect(Collectors.toList());
        if(CollectionUtil.isEmpty(collect)){
            return ActionResult.success(map);
        }

        // Collects the user ids from all matched roles. A user who holds two matched roles appears
        // twice here, but the set built below removes the duplicate.
        List<Object> roleUserList = new ArrayList<>();
        for (RoleEntity roleEntity : collect) {
            List<UserRelationEntity> listByRoleCode = userRelationUtil.getListByRoleCode(roleEntity.getEnCode());
            if(CollectionUtil.isNotEmpty(listByRoleCode)){
                roleUserList.addAll(listByRoleCode.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
            }
        }
        if(CollectionUtil.isEmpty(roleUserList)){
            return ActionResult.success(map);
        }
        //判断范围用户在用户区域中
        Set<String> returnUserList=haveSameAuthAreaWithMe.stream().filter(s ->  roleUserList.contains(s)).collect(Collectors.toSet());
        String users = "";
        if(CollectionUtil.isNotEmpty(returnUserList)){
            users= CollectionUtil.join(returnUserList, ",");
        }
        map.put("handleId", users);
        return ActionResult.success(map);
    }

    /**
     * 获取项目/合同经理的X级领导
     */
    @GetMapping("/getApprovedForLeader")
    @Transactional(isolation = Isolation.READ_UNCOMMITTED)
    public ActionResult getApprovedForLeader(String searchType, String taskId,
                                          String level, String filedName) {
        Map<String, Object> map = MapUtil.newHashMap();
        String users = "";
        // userId starts as an empty string. If no source below fills it, the empty value reaches
        // getHeader, which returns "" for it.
        Object userId = "";
        //获取流程参数
        FlowTaskEntity flowTaskSubmited = FlowUtil.getFlowTaskSubmited(taskId, FlowTaskEntity::getFlowFormContentJson);
        String flowFormContentJson = flowTaskSubmited.getFlowFormContentJson();
        Map<String, Object> formDataMap = JsonUtil.stringToMap(flowFormContentJson);
        Object projectManager= formDataMap.get("projectManager");
        // A non-empty filedName makes that form field the only source of the user. Otherwise the
        // projectManager field is used, and failing that the project header and then the contract
        // salerId.
        if(ObjectUtil.isNotEmpty(filedName)){
            Object temp = formDataMap.get(filedName);
            if(ObjectUtil.isNotEmpty(temp)){
                userId=temp;
            }
        }else{
            if(ObjectUtil.isNotNull(projectManager)){
                userId=projectManager;
            }else{
                Object projectId = formDataMap.get("projectId");
                if(ObjectUtil.isNotNull(projectId)){
                    RkContractProjectEntity project = rkContractProjectService.getInfo(projectId.toString());
                    if(ObjectUtil.isNotEmpty(project)){
                        userId=project.getProjectHeader();
                    }
                }
                //若是合同
                Object contractId = formDataMap.get("contractId");
                // The contract is checked after the project, so when the form has both a projectId
                // and a contractId, the contract's salerId replaces the project header.
                if(ObjectUtil.isNotNull(contractId)){
                    RkContractEntity contract = rkContractService.getInfo(contractId.toString());
                    if(ObjectUtil.isNotEmpty(contract)){
                        userId=contract.getSalerId();
                    }
                }
            }
        }
        if(ObjectUtil.isNotNull(userId)){
            // "organize" returns the manager of the user's organization. Any other searchType
            // walks the personal manager chain.
            if(StrUtil.equals(searchType,"organize")){
                users=getDeptHeader(userId);
            }else{
                // 最多向上查找5级领导
                int levelInt = Integer.parseInt(ObjectUtil.isNull(level) ? "1":level.toString());
               levelInt=Math.min(levelInt, 5);
                users=userId.toString();
                for (int i = 0; i < levelInt; i++) {
                    users=getHeader(users);
                }

            }
        }
        // Writes the resolved ids to standard output on every call.
        System.out.println("=======================================================================>"+users);
        map.put("handleId", users);
        return ActionResult.success(map);
    }

    //获取用户的直属领导
    private String getHeader(Object userId) {
        // Returns the managerId of the user. It returns "" when the id is empty or the user is not
        // found, so once a step of the chain is empty, every later step stays empty too.
        String header="";
        if(ObjectUtil.isEmpty(userId)){
            return header;
        }
        UserEntity u = userService.getInfo(userId.toString());
        if(ObjectUtil.isNotEmpty(u)){
            header = u.getManagerId();
        }
        return header;
    }

    /*
    * 获取客户区域经理
    * */
    @GetMapping("/getCustomerAreaRegional")
    @Transactional(isolation = Isolation.READ_UNCOMMITTED)
    public ActionResult getCustomerAreaRegional(String taskId,
                                                String filedName,
                                                String searchType) throws WorkFlowException{
        Map<String, Object> map = MapUtil.newHashMap();
        String users = "";
        //获取流程参数
        FlowTaskEntity flowTaskSubmited = FlowUtil.getFlowTaskSubmited(taskId, FlowTaskEntity::getFlowFormContentJson);
        // The task is loaded a second time through flowTaskService to reach its template id. The
        // companyId read from that template limits which users count as area managers.
        FlowTaskEntity flowTask = flowTaskService.getInfo(taskId);
        FlowEngineTemplateEntity flowEngineTemplateEntity = flowEngineTemplateService.getById(flowTask.getTemplateId());
        String flowFormContentJson = flowTaskSubmited.getFlowFormContentJson();
        Map<String, Object> formDataMap = JsonUtil.stringToMap(flowFormContentJson);
        // With searchType "customerAddress", the field named by filedName holds the address
        // itself. Otherwise, or when that field is empty, the same field is treated as a customer
        // id and that customer's address is used.
        Object address = "";
        if(StrUtil.equals("customerAddress",searchType)){
            address = formDataMap.get(filedName);
        }
        if(ObjectUtil.isEmpty(address)){
            Object customerId= formDataMap.get(filedName);
            if(ObjectUtil.isNotEmpty(customerId)){
                CrmCustomerEntity crmCustomer = customerService.getInfo(customerId.toString());
                if(ObjectUtil.isNotEmpty(crmCustomer)){
                    address=crmCustomer.getAddress();
                }
            }
        }
        Object companyId = flowEngineTemplateEntity.getCompanyId();
        // Both an address and a template company are needed. Without either, handleId stays "".
        if(ObjectUtil.isNotEmpty(address)&&ObjectUtil.isNotEmpty(companyId)){
            // The lookup can return null when no level of the address has a manager, and that null
            // is then stored as the handleId.
            users=getAreaReaRegional(address.toString(),companyId.toString());
        }

        map.put("handleId", users);
        return ActionResult.success(map);
    }

    /**
     * 获取客户区域经理，当前区域没有时逐级向上查找
     */
    private String getAreaReaRegional(String address, String company) {
        // The address must be a JSON array of strings. When a level finds no manager, the last
        // element is dropped and the method recurses on the shorter list. For example,
        // ["A","B","C"] is tried, then ["A","B"], then ["A"]. An empty list ends the search with
        // null.
        if(StringUtil.isNotEmpty(address)){
            List<String> addressList = JsonUtil.getJsonToList(address, String.class);
                if(CollectionUtil.isNotEmpty(addressList)){
                    List<UserEntity> userList = userService.getListByOraganizetionId(company);
                    // "Area" relations are looked up by the whole serialized address string. The
                    // list re-serialized by getObjectToString therefore has to match the stored
                    // object id exactly for the shorter levels to find anything.
                    List<UserRelationEntity> userRelationList=userRelationService.getListByObjectId(address,"Area");
                    // Keeps only relations whose user belongs to the template's company
                    // organization.
                    userRelationList= userRelationList.stream().filter(a -> userList.stream().map(UserEntity::getId).collect(Collectors.toList()).contains(a.getUserId())).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(userRelationList)){
                        // Loads every relation of the area users and keeps those of type
                        // "AreaManager". The user id of the first such relation is returned, so
                        // only one manager is chosen even when several match.
                        List<UserRelationEntity> userAllList=userRelationService.getListByUserIdAll(userRelationList.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
                        userAllList= userAllList.stream().filter(a-> a.getObjectType().equals("AreaManager")).collect(Collectors.toList());
                        if( CollectionUtil.isEmpty(userAllList)){
                            addressList.remove(addressList.size()-1);
                            return getAreaReaRegional(JsonUtil.getObjectToString(addressList),company);
                        }else{
                          return   userAllList.get(0).getUserId();
                        }
                    }else{
                        addressList.remove(addressList.size()-1);
                        return getAreaReaRegional(JsonUtil.getObjectToString(addressList),company);
                    }
                }
        }
        return  null;
    }

    private String getDeptHeader(Object userId) {
        // Returns the managerId of the user's organization. It returns "" when the user or its
        // organization is not found.
        String header="";
        UserEntity u = userService.getInfo(userId.toString());
        if(ObjectUtil.isNotEmpty(u)){
            OrganizeEntity organizeEntity = organizeService.getInfo(u.getOrganizeId());
            if(ObjectUtil.isNotEmpty(organizeEntity)){
                header= organizeEntity.getManagerId();
            }
        }
        return header;
    }

    /**
     * 获取合同/项目选择的产品的公司权限id
     */
    @GetMapping("/getProductCompany")
    @Transactional(isolation = Isolation.READ_UNCOMMITTED)
    public ActionResult getProductCompany(String taskId,
                                          String filedName,
                                          String filedType,
                                          String dictionaryDataEnCode) {
        Map<String, Object> map = MapUtil.newHashMap();
        // Collects the descriptions of dictionary entries. These descriptions are returned as the
        // approver ids.
        List<String> users =CollectionUtil.list(false);
        //获取流程表单数据
        FlowTaskEntity flowTaskSubmited = FlowUtil.getFlowTaskSubmited(taskId, FlowTaskEntity::getFlowFormContentJson);
        String flowFormContentJson = flowTaskSubmited.getFlowFormContentJson();
        Map<String, Object> formDataMap = JsonUtil.stringToMap(flowFormContentJson);
        Object incomeType= formDataMap.get("incomeType");
        Object productType =formDataMap.get("productType");
        Object productId =formDataMap.get("productId");
        Object filedValue = formDataMap.get(filedName);
        // When filedName is "contractId", the value is replaced by that contract's incomeType.
        // When filedName is "projectId", it is replaced by the incomeType of the project's
        // contract. Any other field is used as it is.
        if(StrUtil.equals("contractId",filedName)&&ObjectUtil.isNotEmpty(filedValue)){
           RkContractEntity rkContractEntity= rkContractService.getInfo(filedValue.toString());
            if(ObjectUtil.isNotEmpty(rkContractEntity)){
                filedValue=rkContractEntity.getIncomeType();
            }
        }else if(StrUtil.equals("projectId",filedName)&&ObjectUtil.isNotEmpty(filedValue)){
            RkContractProjectEntity rkContractProjectEntity= rkContractProjectService.getInfo(filedValue.toString());
            if(ObjectUtil.isNotEmpty(rkContractProjectEntity)){
                RkContractEntity rkContractEntity=rkContractService.getInfo(rkContractProjectEntity.getContractId());
                if(ObjectUtil.isNotEmpty(rkContractEntity)){
                    filedValue=rkContractEntity.getIncomeType();
                }
            }
        }
         List<String> companyList= new ArrayList<>();
        //获取分类/产品所属的公司
        if(StrUtil.isNotEmpty(filedType)&&ObjectUtil.isNotEmpty(filedValue)){
            // Brackets are stripped and the text is split on commas, so "[c1,c2]" gives
            // ["c1","c2"]. Each piece must equal an id exactly to match.
            List<String> filedValueStr= Arrays.asList(filedValue.toString().replace("[", "").replace("]", "").split(","));
            // filedType "1" treats the values as category ids and takes each category's parentId
            // as the company. Any other non-empty filedType treats them as product ids and takes
            // each product's companyId. Each table is loaded once and then filtered in memory.
            if(StrUtil.equals(filedType,"1")){
                 List<CrmProductCategoryEntity> categoryEntityList= crmProductCategoryService.list();
                 for (String v:filedValueStr) {
                     if(StrUtil.isNotEmpty(v)){
                         List<CrmProductCategoryEntity> matchList= categoryEntityList.stream().filter(a ->a.getId().equals(v)).collect(Collectors.toList());
                         companyList.addAll(matchList.stream().map(CrmProductCategoryEntity::getParentId).collect(Collectors.toList()));
                     }
                 }
            }else{
                List<CrmProductEntity> productList=crmProductService.list();
                for (String v:filedValueStr) {
                    if(StrUtil.isNotEmpty(v)){
                        List<CrmProductEntity> matchList= productList.stream().filter(a -> a.getId().equals(v)).collect(Collectors.toList());
                        companyList.addAll(matchList.stream().map(CrmProductEntity::getCompanyId).collect(Collectors.toList()));
                    }
                }
            }
        }
        // Removes repeated companies, so each company's dictionary entries are fetched only once.
        companyList=companyList.stream().distinct().collect(Collectors.toList());
        // The dictionary type is found by its enCode. For each company, its entries from
        // getList(typeId, true, company) supply descriptions. If no type, company or entry
        // matches, the handler stays empty.
        if(StrUtil.isNotEmpty(dictionaryDataEnCode)){
            DictionaryTypeEntity base = dictionaryTypeService.getInfoByEnCode(dictionaryDataEnCode);
            if(ObjectUtil.isNotEmpty(base)){
                for (String  c: companyList) {
                    List<DictionaryDataEntity> dictionaryDataEntities= dictionaryDataService.getList(base.getId(), true,c);
                    if(CollectionUtil.isNotEmpty(dictionaryDataEntities)){
                        users.addAll(dictionaryDataEntities.stream().map(DictionaryDataEntity::getDescription).collect(Collectors.toList()));
                    }
                }
            }

        }
           // Descriptions repeated across companies are removed before joining. An empty result
           // gives "".
           if(CollectionUtil.isNotEmpty(users)) {
               map.put("handleId", users.stream().distinct().collect(Collectors.joining(",")));
           }else{
               map.put("handleId","");
           }
        return ActionResult.success(map);
    }
}

/*
 * Two scheduled jobs maintain after-sales maintenance records. getSynchronousData reduces
 * after-sales project rows to one per customer and income type. It then enriches each with
 * project, contract or non-contract, product and agent or customer data, derives a warranty state
 * from the expiration date and passes the entity to create. getFollowStatus rewrites stored
 * records in three passes: follow status for overdue communication, warranty state from dates, and
 * finally ABNORMAL for ids from the communication-record service. Both jobs repeat the same
 * day-count rules for warranty state.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AllMaintenanceTypeEnum;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.service.AfterSalesCommunicationRecordService;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MaintenanceScheduledTaskUtil {
    /**
     * Log output from this class appears under the QuestionTimeUtil logger name.
     */
    Logger logger = LoggerFactory.getLogger(QuestionTimeUtil.class);
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;
    @Autowired
    private AfterSalesCommunicationRecordService afterSalesCommunicationRecordService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private RkContractProductService rkContractProductService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;

    @Autowired
    private SaleNoContractService saleNoContractService;

    @Autowired
    private RkContractService contractService;

    @Autowired
    private RkAgentService agentService;
    /**
     * The cron fields read seconds, minutes, hours, so this fires at 04:00:00 every day.
     */
    @JsbosTask(fullName = "同步维保跟进数据", description = "同步维保跟进数据", cron = "0 0 4 * * ?")
    public void getSynchronousData() throws Exception {
        List<AfterSalesProjectsEntity> list = afterSalesProjectsService.getListAll();
        // Keys are two-element lists, so rows match when both customerId and incomeType are equal,
        // nulls included. On a clash the merge keeps the row with the later warrantyEndDate, and
        // on equal dates the one met later. A null warrantyEndDate in a clashing pair throws and
        // ends the whole run. The result comes from map values, so its order differs from the
        // list's order.
        List<AfterSalesProjectsEntity> distinctStudents = list.stream()
                .collect(Collectors.toMap(
                        //按客户和收入类型去重，保留质保截止日期较晚的一条
                        stu -> Arrays.asList(stu.getCustomerId(), stu.getIncomeType()), stu -> stu,
                        (stu1, stu2) -> stu1.getWarrantyEndDate().compareTo(stu2.getWarrantyEndDate()) > 0 ? stu1 : stu2))
                .values()
                .stream()
                .collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(distinctStudents)) {
            for (AfterSalesProjectsEntity afterSalesProjectsEntity : distinctStudents) {
                // A fresh entity is built for each kept row, and nothing here looks up an existing
                // maintenance record before create.
                AfterSalesMaintenanceEntity maintenanceEntity = new AfterSalesMaintenanceEntity();
                /** 1、填写项目信息*/
                maintenanceEntity.setFollowStatus(AllMaintenanceTypeEnum.FOLLOWED.getType());
                maintenanceEntity.setProjectId(afterSalesProjectsEntity.getProjectId());
                maintenanceEntity.setProjectName(afterSalesProjectsEntity.getProjectName());
                maintenanceEntity.setProjectCode(afterSalesProjectsEntity.getProjectCode());
                maintenanceEntity.setProjectAmount(afterSalesProjectsEntity.getProjectAmount());
                /**2、填写销售信息*/
                maintenanceEntity.setSalerId(afterSalesProjectsEntity.getSalerId());
                maintenanceEntity.setSalerName(afterSalesProjectsEntity.getSalerName());
                maintenanceEntity.setCompanyId(afterSalesProjectsEntity.getCompanyId());
                /**3、填写交付信息*/
                maintenanceEntity.setProductId(afterSalesProjectsEntity.getProduct());
                maintenanceEntity.setTransferDate(afterSalesProjectsEntity.getTransferDate());
                maintenanceEntity.setCustomerId(afterSalesProjectsEntity.getCustomerId());
                maintenanceEntity.setCustomerName(afterSalesProjectsEntity.getCustomerName());
                maintenanceEntity.setState(afterSalesProjectsEntity.getWarrantyState());
                maintenanceEntity.setExpirationDate(afterSalesProjectsEntity.getWarrantyEndDate());
                /**4、填写签订信息*/
                maintenanceEntity.setContractSignDate(afterSalesProjectsEntity.getContractSignDate());
                /**5、填写售后数据*/
                maintenanceEntity.setAfterSalesRegional(afterSalesProjectsEntity.getAfterSalesManager());
                maintenanceEntity.setAfterSalesPerson(afterSalesProjectsEntity.getAfterSalesAssistant());
                maintenanceEntity.setDepartmentId(afterSalesProjectsEntity.getDepartment());
                maintenanceEntity.setAssistantsUser(afterSalesProjectsEntity.getAssistantsUser());
                maintenanceEntity.setIncomeType(afterSalesProjectsEntity.getIncomeType());
                maintenanceEntity.setCustomerAddress(afterSalesProjectsEntity.getAddress());
                // The project is looked up by projectId first, then by this row's own id; when
                // both miss, the row is logged and skipped, so no maintenance entity is created
                // for it.
                RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(afterSalesProjectsEntity.getProjectId());
                if (ObjectUtil.isNull(projectEntity)) {
                    RkContractProjectEntity info = rkContractProjectService.getInfo(afterSalesProjectsEntity.getId());
                    if (ObjectUtil.isNotEmpty(info)) {
                        projectEntity =info;
                    }else {
                        logger.error("项目id：{}，项目不存在",afterSalesProjectsEntity.getId());
                        continue;
                    }
                }
                // Fetched before the blank check and used only inside the contract branch.
                RkContractEntity contractEntity= contractService.getById(projectEntity.getContractId());
                // The contract id takes priority; the non-contract branch runs only when
                // contractId is blank.
                if(!StrUtil.isBlank(projectEntity.getContractId())){
                    /**封装合同以及产品*/
                    List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(projectEntity.getContractId());
                    // Names and ids are joined in the same list order: products A (id p1) and B
                    // (id p2) give productName "A,B" and productId "p1,p2", and an empty list
                    // gives two empty strings.
                    String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                    String productList = listByContractId.stream().map(RkContractProductEntity::getProductId).collect(Collectors.joining(","));
                    maintenanceEntity.setProductId(productList);
                    maintenanceEntity.setProductName(collect);
                    if (ObjectUtil.isNotEmpty(contractEntity)) {
                        maintenanceEntity.setContractId(contractEntity.getId());
                        maintenanceEntity.setContractCode(contractEntity.getContractCode());
                        maintenanceEntity.setContractName(contractEntity.getContractName());
                        maintenanceEntity.setContractAmount(contractEntity.getContractAmount());
                        // agentId always copies the contract's agentId, but agentName depends on
                        // isAgent. A value of 1 reads the agent record's name, and any other value
                        // uses the contract's customer names, and then only when customerIds is
                        // non-empty.
                        maintenanceEntity.setAgentId(contractEntity.getAgentId());
                        if(ObjectUtil.equals(contractEntity.getIsAgent(),1)){
                            if(StringUtils.isNotEmpty(contractEntity.getAgentId())){
                                RkAgentEntity agent = agentService.getInfo(contractEntity.getAgentId());
                                if (null!=agent){
                                    maintenanceEntity.setAgentName(agent.getName());
                                }
                            }
                        }else {
                            if(StringUtils.isNotEmpty(contractEntity.getCustomerIds())){
                                maintenanceEntity.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(contractEntity.getId()));
                            }
                        }
                    }
                }else if(!StrUtil.isBlank(projectEntity.getNoContractId())){
                    /**封装非合同以及产品*/
                    List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(projectEntity.getNoContractId());
                    String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                    String productList = listByContractId.stream().map(RkContractProductEntity::getProductId).collect(Collectors.joining(","));
                    maintenanceEntity.setProductId(productList);
                    maintenanceEntity.setProductName(collect);
                    SaleNoContractEntity noContract = saleNoContractService.getById(projectEntity.getNoContractId());
                    if (null!=noContract){
                        maintenanceEntity.setContractId(noContract.getId());
                        maintenanceEntity.setContractCode(noContract.getContractCode());
                        maintenanceEntity.setContractName(noContract.getContractName());
                        maintenanceEntity.setContractAmount(noContract.getExpectedContractAmount());
                        // In this branch agentId holds the non-contract's customerId, and
                        // agentName holds the customer names for that record.
                        maintenanceEntity.setAgentId(noContract.getCustomerId());
                        if(StringUtils.isNotEmpty(noContract.getCustomerIds())){
                            maintenanceEntity.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(noContract.getId()));
                        }
                    }
                }
                // For states other than derelivery, between counts days from today to the
                // expiration date, so it is positive while the date is still ahead.
                if(ObjectUtil.isNotEmpty(maintenanceEntity.getState())&&ObjectUtil.isNotEmpty(maintenanceEntity.getExpirationDate())&& !StrUtil.equals(maintenanceEntity.getState(),"derelivery")
                ){
                    // 计算距到期日的天数
                    LocalDate now = LocalDate.now();
                    // 按系统时区将 Date 转换为 LocalDate
                    LocalDate endDate = Instant.ofEpochMilli(maintenanceEntity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                    long between = ChronoUnit.DAYS.between(now, endDate);
                    // For example, 30 days ahead gives 30 and NORMAL, and 10 days past gives -10,
                    // which is set NORMAL and then overwritten below. A date 100 days past gives
                    // -100 and NORMAL, while 90 days ahead sets nothing, so warrantyState stays
                    // unset.
                    if((int)between<=60){
                        // 正常
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                    }
                    // Placed after the NORMAL check so that it overrides it for values from -60 to
                    // 0 inclusive.
                    if((int)between<=0&&(int)between>=-60){
                        // 超期预警
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                    }
                }
                // For derelivery the subtraction is reversed, so between is positive once the
                // expiration date has passed.
                if( StrUtil.equals(maintenanceEntity.getState(),"derelivery") &&ObjectUtil.isNotEmpty(maintenanceEntity.getExpirationDate())
                ){
                    // 计算距到期日的天数
                    LocalDate now = LocalDate.now();
                    // 按系统时区将 Date 转换为 LocalDate
                    LocalDate endDate = Instant.ofEpochMilli(maintenanceEntity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                    long between = ChronoUnit.DAYS.between(endDate,now);
                    // For example, 10 days past gives 10 and NORMAL, 10 days ahead gives -10 and
                    // OVERDUEWARNING, and 100 days ahead gives -100 and NORMAL. More than 60 days
                    // past sets nothing.
                    if((int)between<=60){
                        // 正常
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                    }
                    if((int)between<=0&&(int)between>=-60){
                        // 超期预警
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                    }
                }
                // The entity is handed to create even when no contract branch ran or no warranty
                // state was derived.
                afterSalesMaintenanceService.create(maintenanceEntity);
            }
        }
    }

    /**
     * Fires at 01:00:00 every day, three hours before getSynchronousData.
     */
    @JsbosTask(fullName = "自动跟进状态", description = "自动跟进状态", cron = "0 0 1 * * ?")
    public void getFollowStatus() throws Exception {
        // The first pass covers the records returned for no id list and the OVERDUE type.
        List<AfterSalesMaintenanceEntity> list = afterSalesMaintenanceService.getListAll(null, AllMaintenanceTypeEnum.OVERDUE.getType());
        if (CollectionUtil.isNotEmpty(list)) {
            for (AfterSalesMaintenanceEntity entity : list) {
                // followStatus becomes OVERDUE when HolidayUtil.judgmentDate returns true for now
                // and nextCommunicationDate; the record is updated either way.
                if (HolidayUtil.judgmentDate(new Date(), entity.getNextCommunicationDate())) {
                    entity.setFollowStatus(AllMaintenanceTypeEnum.OVERDUE.getType());
                }
                afterSalesMaintenanceService.update(entity.getId(), entity);
            }
        }

        // The second pass takes the "all" selection and recomputes warrantyState with the same
        // day-count rules and examples as getSynchronousData.
        List<AfterSalesMaintenanceEntity> allList = afterSalesMaintenanceService.getListAll(null, "all");
        if (CollectionUtil.isNotEmpty(allList)) {
            for (AfterSalesMaintenanceEntity entity : allList) {
                if (ObjectUtil.isNotEmpty(entity.getState()) && ObjectUtil.isNotEmpty(entity.getExpirationDate())
                        && !StrUtil.equals(entity.getState(), "derelivery")
                ) {
                    // 计算距到期日的天数
                    LocalDate now = LocalDate.now();
                    // 按系统时区将 Date 转换为 LocalDate
                    LocalDate endDate = Instant.ofEpochMilli(entity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                    long between = ChronoUnit.DAYS.between(now, endDate);
                    if ((int) between <= 60) {
                        // 正常
                        entity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                    }
                    if ((int) between <= 0 && (int) between >= -60) {
                        // 超期预警
                        entity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                    }
                }
                // The derelivery count is reversed here too, so positive days mean the expiration
                // date has passed.
                if (StrUtil.equals(entity.getState(), "derelivery") && ObjectUtil.isNotEmpty(entity.getExpirationDate())
                ) {
                    // 计算距到期日的天数
                    LocalDate now = LocalDate.now();
                    // 按系统时区将 Date 转换为 LocalDate
                    LocalDate endDate = Instant.ofEpochMilli(entity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                    long between = ChronoUnit.DAYS.between(endDate, now);
                    if ((int) between <= 60) {
                        // 正常
                        entity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                    }
                    if ((int) between <= 0 && (int) between >= -60) {
                        // 超期预警
                        entity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                    }
                }
                // Every record in the selection is saved, including those with an empty state or
                // expiration date that got no new warranty state.
                afterSalesMaintenanceService.update(entity.getId(), entity);
            }
        }
        // The third pass runs last, so records selected here end the run as ABNORMAL even if the
        // date pass just gave them another warranty state.
        List<String> maintenanceIdList = afterSalesCommunicationRecordService.getSupertimeList();
        // The selection combines the ids from getSupertimeList with the ABNORMAL type.
        List<AfterSalesMaintenanceEntity> list2 = afterSalesMaintenanceService.getListAll(maintenanceIdList, AllMaintenanceTypeEnum.ABNORMAL.getType());
        if (CollectionUtil.isNotEmpty(list2)) {
            for (AfterSalesMaintenanceEntity entity : list2) {
                entity.setWarrantyState(AllMaintenanceTypeEnum.ABNORMAL.getType());
                afterSalesMaintenanceService.update(entity.getId(), entity);
            }
        }
    }
}

/*
 * Decides whether contract return plans are overdue. The date checked depends on the legal
 * company: actualDueDate for the company matching CompanyIdEnum.MiJIAN, dueDate for all others.
 * checkIsOverdue tests an entity's date against DateUtil.getDayBegin(). getCheckIsOverdueDate
 * moves that day-begin back by a per-company grace period taken from ReturnPlanOverdueDayEnum.
 * checkReturnPlanOverdue applies both ideas to a list VO, filling the overdue flag, overdue days,
 * arrears amounts and an arrears-age text looked up in a dictionary map keyed by year count.
 */
package com.zenrelix.contract.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.util.DateUtil;
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanListVO;

import java.util.Date;
import java.util.Map;

public class ContractReturnPlanUilts {

    /**
     * 是否超期
     * @param planEntity          回款计划实体类
     * @return                    是否逾期
     */
    public static boolean checkIsOverdue(RkContractReturnPlanEntity planEntity) {
        //是否逾期：指定公司 -- 预计回款日，其他 -- 预计开票日
        Date checkDate = planEntity.getActualDueDate ();
        // StrUtil.equals is null-safe, so a plan with no company id falls into the dueDate branch.
        if ( !StrUtil.equals ( planEntity.getCompanyId (), CompanyIdEnum.MiJIAN.getId () )) {
            checkDate = planEntity.getDueDate ();
        }
        if(ObjectUtil.isNotNull (checkDate)){
            // A date not after DateUtil.getDayBegin() counts as overdue, including one exactly
            // equal to it. A null date is never overdue.
            if(!checkDate.after ( DateUtil.getDayBegin() )){
                return true;
            }
        }
        return false;
    }

    /**
     * 获取指定公司的逾期判断日期
     * @param companyId           法人公司id
     * @return                    逾期时间
     */
    public static Date getCheckIsOverdueDate(String companyId){
        //获取指定公司逾期天数
        Map<String, ReturnPlanOverdueDayEnum> allToMap = ReturnPlanOverdueDayEnum.getAllToMap ();
        ReturnPlanOverdueDayEnum dayEnum = allToMap.get ( companyId );
        // A company with no entry gets zero grace days, so the result is the day-begin itself.
        long overdueDay = 0L;
        if(ObjectUtil.isNotNull ( dayEnum )){
            overdueDay = dayEnum.getOverdueDay ();
        }
        // The long is turned into an int through string parsing and then negated. For example, 30
        // grace days gives the day-begin moved back 30 days. A value outside int range would make
        // parseInt throw.
        return DateUtil.dateAddDays(DateUtil.getDayBegin(), Integer.parseInt (overdueDay+"") * -1);
    }

    /**
     * 获取指定公司的逾期判断日期（字符串）
     * @param companyId           法人公司id
     * @return                    逾期时间
     */
    public static String getCheckIsOverdueStrDate(String companyId){
        //获取指定公司逾期判断日期
        Date checkIsOverdueDate = getCheckIsOverdueDate ( companyId );
        return DateUtil.format(checkIsOverdueDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 赋值逾期信息给回款计划内
     * @param rkContractReturnPlanVO 回款计划实体类
     * @param arrearsYearCollect     拖欠年限字典常量数据
     */
    public static void checkReturnPlanOverdue(RkContractReturnPlanListVO rkContractReturnPlanVO, Map<String, String> arrearsYearCollect){
        // Reset first, so the flag always holds a value and the later intValue() call on it cannot
        // hit null.
        rkContractReturnPlanVO.setIsOverdue ( 0 );
        //是否逾期：指定公司 -- 预计回款日，其他 -- 预计开票日
        Date checkDate = rkContractReturnPlanVO.getActualDueDate ();
        if ( !StrUtil.equals ( rkContractReturnPlanVO.getCompanyId (), CompanyIdEnum.MiJIAN.getId () )) {
            checkDate = rkContractReturnPlanVO.getDueDate ();
        }
        if(ObjectUtil.isNotNull (checkDate)){
            if(!checkDate.after ( DateUtil.getDayBegin() )){
                // The receivable balance is set as soon as the checked date is not after the
                // day-begin, regardless of return state or grace days. arrearsAmount below also
                // requires the grace period to pass.
                rkContractReturnPlanVO.setDueAccountsReceivableBalance (MathUtils.substract ( rkContractReturnPlanVO.getReceivableAmount (), rkContractReturnPlanVO.getReturnAmount () ));
            }
        }
        // A plan whose returnState equals ReturnPlanEnum.END skips all day counting and only gets
        // the key "0" description.
        if(ObjectUtil.notEqual ( rkContractReturnPlanVO.getReturnState (), ReturnPlanEnum.END.getState () )){
            //获取指定公司逾期天数
            Map<String, ReturnPlanOverdueDayEnum> allToMap = ReturnPlanOverdueDayEnum.getAllToMap ();
            ReturnPlanOverdueDayEnum dayEnum = allToMap.get ( rkContractReturnPlanVO.getCompanyId () );
            long overdueDay = 0L;
            if(ObjectUtil.isNotNull ( dayEnum )){
                overdueDay = dayEnum.getOverdueDay ();
            }
            if(!ObjectUtil.isEmpty (checkDate)){
                //判断逾期日期
                long l = DateUtil.getDiffDays(DateUtil.getDayBegin(), checkDate);
                // overdueDays is filled whenever l is negative, even when the grace period below
                // keeps isOverdue at 0.
                if (l < 0) {
                    rkContractReturnPlanVO.setOverdueDays(l * -1);
                }
                // With 30 grace days, l = -40 gives -10, so the plan is overdue with 40 overdue
                // days. l = -20 gives 10, so it is not overdue, yet overdueDays is still 20.
                if (l + overdueDay < 0) {
                    //逾期
                    rkContractReturnPlanVO.setIsOverdue ( 1 );
                    rkContractReturnPlanVO.setArrearsAmount (MathUtils.substract ( rkContractReturnPlanVO.getReceivableAmount (), rkContractReturnPlanVO.getReturnAmount () ));
                }
            }
            if(rkContractReturnPlanVO.getIsOverdue ().intValue () == 1){
                // Integer division plus one: 40 overdue days gives year 1, 365 gives 2, 800 gives
                // 3.
                rkContractReturnPlanVO.setOverdueDaysYear (Integer.parseInt ( rkContractReturnPlanVO.getOverdueDays ()+"" )/365 + 1);
                if(CollectionUtil.isNotEmpty ( arrearsYearCollect )){
                    // The cap of 6 applies only when the dictionary is non-empty, so keys "1" to
                    // "6" cover every overdue plan. With an empty or null map the uncapped value
                    // stays and no text is set.
                    if(rkContractReturnPlanVO.getOverdueDaysYear () > 6){
                        rkContractReturnPlanVO.setOverdueDaysYear( 6 );
                    }
                    String arrearsYearStr = arrearsYearCollect.get( rkContractReturnPlanVO.getOverdueDaysYear ()+"" );
                    rkContractReturnPlanVO.setOverdueDaysYearDesc ( arrearsYearStr );
                }
            }else {
                // Non-overdue plans use key "0". This branch has no emptiness check, so a null map
                // throws NullPointerException here, while the overdue branch tolerates it.
                String arrearsYearStr = arrearsYearCollect.get ( "0" );
                rkContractReturnPlanVO.setOverdueDaysYearDesc ( arrearsYearStr );
            }
        }else {
            String arrearsYearStr = arrearsYearCollect.get ( "0" );
            rkContractReturnPlanVO.setOverdueDaysYearDesc ( arrearsYearStr );
        }
    }

}

package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("before_sale_support_list_trends")
public class BeforeSaleSupportListTrendsEntity {

    /**id*/
    @TableId("ID")
    private String id;
}

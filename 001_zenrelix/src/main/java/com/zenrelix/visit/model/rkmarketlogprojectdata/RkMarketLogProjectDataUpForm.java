package com.zenrelix.visit.model.rkmarketlogprojectdata;

import lombok.Data;

@Data
public class RkMarketLogProjectDataUpForm {
}

package com.zenrelix.visit.model.visitphoto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 拜访照片修改表单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VisitPhotoUpForm extends VisitPhotoCrForm {
}

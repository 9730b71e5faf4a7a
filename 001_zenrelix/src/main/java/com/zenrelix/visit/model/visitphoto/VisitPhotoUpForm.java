package com.zenrelix.visit.model.visitphoto;

import lombok.Data;

@Data
public class VisitPhotoUpForm {
}

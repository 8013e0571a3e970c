package com.oblalix.jjk.entity;

public class MedicalResultInterpre {
}

package com.ralmelin.carowner.entity;

import io.objectbox.annotation.a.c;
import io.objectbox.d_2;
import io.objectbox.i;
import io.objectbox.internal.b;

/**
 * ObjectBox schema metadata for CityParams. The entity name, database name and entity id appear
 * both as constants and as literals in the getters below, so change them together.
 */
public final class CityParams_ implements d_2<CityParams> {
    public static final String __DB_NAME = "CityParams";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "CityParams";
    public static final Class<CityParams> __ENTITY_CLASS = CityParams.class;
    public static final b<CityParams> __CURSOR_FACTORY = new CityParamsCursor.Factory();
    @c
    static final CityParams_.CityParamsIdGetter __ID_GETTER = new CityParams_.CityParamsIdGetter();
    /**
     * Must stay declared before dataId and the static block. Each property is built with
     * __INSTANCE, and static initializers run in textual order, so declared later it would be
     * passed as null.
     */
    public static final CityParams_ __INSTANCE = new CityParams_();
    public static final i<CityParams> dataId = new i(__INSTANCE, 0, 1, Long.TYPE, "dataId", true, "dataId");
    public static final i<CityParams> id;
    public static final i<CityParams> perCar;
    public static final i<CityParams> perCube;
    public static final i<CityParams> perKilo;
    public static final i<CityParams> perTon;
    public static final i<CityParams> addressCode;
    public static final i<CityParams> addressName;
    public static final i<CityParams> overCode;
    public static final i<CityParams> overName;
    public static final i<CityParams> distance;
    public static final i<CityParams> loadLocation;
    public static final i<CityParams> choosed;
    public static final i<CityParams>[] __ALL_PROPERTIES;
    public static final i<CityParams> __ID_PROPERTY;

    public Class<CityParams> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "CityParams";
    }

    public int getEntityId() {
        return 1;
    }

    public i<CityParams>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public i<CityParams> getIdProperty() {
        return __ID_PROPERTY;
    }

    public io.objectbox.internal.c<CityParams> getIdGetter() {
        return __ID_GETTER;
    }

    public b<CityParams> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "CityParams";
    }

    static {
        // The two numbers on each property rise in declaration order, and the second is always one
        // above the first. __ALL_PROPERTIES lists the properties in that same order.
        id = new i(__INSTANCE, 1, 2, String.class, "id");
        perCar = new i(__INSTANCE, 2, 3, String.class, "perCar");
        perCube = new i(__INSTANCE, 3, 4, String.class, "perCube");
        perKilo = new i(__INSTANCE, 4, 5, String.class, "perKilo");
        perTon = new i(__INSTANCE, 5, 6, String.class, "perTon");
        addressCode = new i(__INSTANCE, 6, 7, String.class, "addressCode");
        addressName = new i(__INSTANCE, 7, 8, String.class, "addressName");
        overCode = new i(__INSTANCE, 8, 9, String.class, "overCode");
        overName = new i(__INSTANCE, 9, 10, String.class, "overName");
        distance = new i(__INSTANCE, 10, 11, String.class, "distance");
        loadLocation = new i(__INSTANCE, 11, 12, String.class, "loadLocation");
        choosed = new i(__INSTANCE, 12, 13, Boolean.TYPE, "choosed");
        __ALL_PROPERTIES = new i[]{dataId, id, perCar, perCube, perKilo, perTon, addressCode, addressName, overCode, overName, distance, loadLocation, choosed};
        // dataId is the id property. CityParamsIdGetter, and through it CityParamsCursor.getId,
        // read getDataId, so all three must agree.
        __ID_PROPERTY = dataId;
    }

    @c
    static final class CityParamsIdGetter implements io.objectbox.internal.c<CityParams> {
        public long getId(CityParams object) {
            return object.getDataId();
        }
    }
}

/*
 * Describes PublicRouteParams to ObjectBox: the store and entity names, entity id 2, the table of
 * 28 properties, which property is the key, how to read it, and which factory builds cursors. Each
 * Property gives an ordinal (its position in __ALL_PROPERTIES) and a separate property id, which
 * PublicRouteParamsCursor uses when writing values. Static fields start in the order they are
 * written. __INSTANCE must therefore be declared before the Property fields that take it as their
 * first argument, or they would receive null.
 */
package com.ralmelin.carowner.https.model.request;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Java Entity helper
 * ObjectBox 自动生成代码
 */
public final class PublicRouteParams_ implements EntityInfo<PublicRouteParams> {

    public static final String __DB_NAME = "PublicRouteParams";
    /**
     * Number the store uses for this entity in its model.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "PublicRouteParams";
    public static final Class<PublicRouteParams> __ENTITY_CLASS = PublicRouteParams.class;
    /**
     * Lets the store create PublicRouteParamsCursor instances without referring to that class
     * directly.
     */
    public static final CursorFactory<PublicRouteParams> __CURSOR_FACTORY = new PublicRouteParamsCursor.Factory();
    @Internal
    static final PublicRouteParamsIdGetter __ID_GETTER = new PublicRouteParamsIdGetter();
    /**
     * Declared above every Property because each one passes it in during static setup.
     */
    public static final PublicRouteParams_ __INSTANCE = new PublicRouteParams_();

    /**
     * Ordinal 0, id 1. The true flag marks dataId as the key property, matching __ID_PROPERTY
     * below.
     */
    public static final Property<PublicRouteParams> dataId = new Property<>(__INSTANCE, 0, 1, long.class, "dataId", true, "dataId");
    public static final Property<PublicRouteParams> distance = new Property<>(__INSTANCE, 1, 2, String.class, "distance");
    public static final Property<PublicRouteParams> doorToDoor = new Property<>(__INSTANCE, 2, 3, String.class, "doorToDoor");
    /**
     * Ordinal 3 but id 27, and carNo is ordinal 4 with id 28. From here on, ordinals and ids
     * differ: doorToStation is ordinal 5 with id 4.
     */
    public static final Property<PublicRouteParams> carId = new Property<>(__INSTANCE, 3, 27, String.class, "carId");
    public static final Property<PublicRouteParams> carNo = new Property<>(__INSTANCE, 4, 28, String.class, "carNo");
    public static final Property<PublicRouteParams> doorToStation = new Property<>(__INSTANCE, 5, 4, String.class, "doorToStation");
    public static final Property<PublicRouteParams> id = new Property<>(__INSTANCE, 6, 5, String.class, "id");
    public static final Property<PublicRouteParams> loadAreaId = new Property<>(__INSTANCE, 7, 6, String.class, "loadAreaId");
    public static final Property<PublicRouteParams> loadAreaName = new Property<>(__INSTANCE, 8, 7, String.class, "loadAreaName");
    public static final Property<PublicRouteParams> loadCityId = new Property<>(__INSTANCE, 9, 8, String.class, "loadCityId");
    public static final Property<PublicRouteParams> loadCityName = new Property<>(__INSTANCE, 10, 9, String.class, "loadCityName");
    public static final Property<PublicRouteParams> loadCode = new Property<>(__INSTANCE, 11, 10, String.class, "loadCode");
    public static final Property<PublicRouteParams> loadProvinceId = new Property<>(__INSTANCE, 12, 11, String.class, "loadProvinceId");
    public static final Property<PublicRouteParams> loadProvinceName = new Property<>(__INSTANCE, 13, 12, String.class, "loadProvinceName");
    public static final Property<PublicRouteParams> loadTime = new Property<>(__INSTANCE, 14, 13, String.class, "loadTime");
    public static final Property<PublicRouteParams> perCar = new Property<>(__INSTANCE, 15, 14, String.class, "perCar");
    public static final Property<PublicRouteParams> perCube = new Property<>(__INSTANCE, 16, 15, String.class, "perCube");
    public static final Property<PublicRouteParams> perKilo = new Property<>(__INSTANCE, 17, 16, String.class, "perKilo");
    public static final Property<PublicRouteParams> perTon = new Property<>(__INSTANCE, 18, 17, String.class, "perTon");
    public static final Property<PublicRouteParams> stationToDoor = new Property<>(__INSTANCE, 19, 18, String.class, "stationToDoor");
    public static final Property<PublicRouteParams> unloadAreaId = new Property<>(__INSTANCE, 20, 19, String.class, "unloadAreaId");
    public static final Property<PublicRouteParams> unloadAreaName = new Property<>(__INSTANCE, 21, 20, String.class, "unloadAreaName");
    public static final Property<PublicRouteParams> unloadCityId = new Property<>(__INSTANCE, 22, 21, String.class, "unloadCityId");
    public static final Property<PublicRouteParams> unloadCityName = new Property<>(__INSTANCE, 23, 22, String.class, "unloadCityName");
    public static final Property<PublicRouteParams> unloadCode = new Property<>(__INSTANCE, 24, 23, String.class, "unloadCode");
    public static final Property<PublicRouteParams> unloadProvinceId = new Property<>(__INSTANCE, 25, 24, String.class, "unloadProvinceId");
    public static final Property<PublicRouteParams> unloadProvinceName = new Property<>(__INSTANCE, 26, 25, String.class, "unloadProvinceName");
    /**
     * Last of 28 properties: ordinal 27, id 26. No property is declared for the list field, which
     * is transient.
     */
    public static final Property<PublicRouteParams> unloadTime = new Property<>(__INSTANCE, 27, 26, String.class, "unloadTime");

    /**
     * Array order follows the ordinals, so position n holds the property whose ordinal is n.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PublicRouteParams>[] __ALL_PROPERTIES = new Property[]{
            dataId,
            distance,
            doorToDoor,
            carId,
            carNo,
            doorToStation,
            id,
            loadAreaId,
            loadAreaName,
            loadCityId,
            loadCityName,
            loadCode,
            loadProvinceId,
            loadProvinceName,
            loadTime,
            perCar,
            perCube,
            perKilo,
            perTon,
            stationToDoor,
            unloadAreaId,
            unloadAreaName,
            unloadCityId,
            unloadCityName,
            unloadCode,
            unloadProvinceId,
            unloadProvinceName,
            unloadTime
    };
    /**
     * Same object as dataId, the only property flagged as the key.
     */
    public static final Property<PublicRouteParams> __ID_PROPERTY = dataId;

    @Override
    public Class<PublicRouteParams> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<PublicRouteParams>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PublicRouteParams> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<PublicRouteParams> getIdGetter() {
        // Returns the getter that reads dataId, the same one the cursor uses.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PublicRouteParams> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class PublicRouteParamsIdGetter implements io.objectbox.internal.IdGetter<PublicRouteParams> {

        @Override
        public long getId(PublicRouteParams object) {
            // Reads the key through getDataId. It is 0 for an object that has never been put.
            return object.getDataId();

        }
    }

}

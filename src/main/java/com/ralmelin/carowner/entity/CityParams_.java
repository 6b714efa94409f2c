/*
 * Describes the CityParams entity to ObjectBox: its name, numeric id, class, properties, key
 * property, key getter and cursor factory. CityParamsCursor reads the property ids defined here to
 * tag each value it writes, so both classes must agree on them.
 */
package com.ralmelin.carowner.entity;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class CityParams_ implements EntityInfo<CityParams> {
    public static final String __DB_NAME = "CityParams";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "CityParams";
    public static final Class<CityParams> __ENTITY_CLASS = CityParams.class;
    public static final CursorFactory<CityParams> __CURSOR_FACTORY = new CityParamsCursor.Factory();
    @Internal
    static final CityParams_.CityParamsIdGetter __ID_GETTER = new CityParams_.CityParamsIdGetter();
    /**
     * Created before the properties because each Property constructor receives it. Static fields
     * initialize in textual order, so moving this line below them would pass null.
     */
    public static final CityParams_ __INSTANCE = new CityParams_();
    /**
     * The arguments are ordinal 0, property id 1, the long type and the name; the true flag marks
     * it as the key property, which __ID_PROPERTY also points to.
     */
    public static final Property<CityParams> dataId = new Property(__INSTANCE, 0, 1, Long.TYPE, "dataId", true, "dataId");
    public static final Property<CityParams> id;
    public static final Property<CityParams> perCar;
    public static final Property<CityParams> perCube;
    public static final Property<CityParams> perKilo;
    public static final Property<CityParams> perTon;
    public static final Property<CityParams> addressCode;
    public static final Property<CityParams> addressName;
    public static final Property<CityParams> overCode;
    public static final Property<CityParams> overName;
    public static final Property<CityParams> distance;
    public static final Property<CityParams> loadLocation;
    public static final Property<CityParams> choosed;
    public static final Property<CityParams>[] __ALL_PROPERTIES;
    public static final Property<CityParams> __ID_PROPERTY;

    public Class<CityParams> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the same literal as __ENTITY_NAME and getDbName, so renaming the entity means
     * changing all of them.
     */
    public String getEntityName() {
        return "CityParams";
    }

    public int getEntityId() {
        return 1;
    }

    public Property<CityParams>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<CityParams> getIdProperty() {
        return __ID_PROPERTY;
    }

    public io.objectbox.internal.IdGetter<CityParams> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<CityParams> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "CityParams";
    }

    static {
        // Each property gets the next ordinal and an id one higher; these ids are what
        // CityParamsCursor passes with every stored value.
        id = new Property(__INSTANCE, 1, 2, String.class, "id");
        perCar = new Property(__INSTANCE, 2, 3, String.class, "perCar");
        perCube = new Property(__INSTANCE, 3, 4, String.class, "perCube");
        perKilo = new Property(__INSTANCE, 4, 5, String.class, "perKilo");
        perTon = new Property(__INSTANCE, 5, 6, String.class, "perTon");
        addressCode = new Property(__INSTANCE, 6, 7, String.class, "addressCode");
        addressName = new Property(__INSTANCE, 7, 8, String.class, "addressName");
        overCode = new Property(__INSTANCE, 8, 9, String.class, "overCode");
        overName = new Property(__INSTANCE, 9, 10, String.class, "overName");
        distance = new Property(__INSTANCE, 10, 11, String.class, "distance");
        loadLocation = new Property(__INSTANCE, 11, 12, String.class, "loadLocation");
        // Boolean.TYPE matches the primitive field, which CityParamsCursor stores as 1 or 0.
        choosed = new Property(__INSTANCE, 12, 13, Boolean.TYPE, "choosed");
        // The array order follows ordinals 0 through 12 and covers all thirteen properties.
        __ALL_PROPERTIES = new Property[]{dataId, id, perCar, perCube, perKilo, perTon, addressCode, addressName, overCode, overName, distance, loadLocation, choosed};
        __ID_PROPERTY = dataId;
    }

    /**
     * Reads the key through getDataId, which CityParamsCursor.getId uses to find an object's key.
     */
    @Internal
    static final class CityParamsIdGetter implements io.objectbox.internal.IdGetter<CityParams> {
        public long getId(CityParams object) {
            return object.getDataId();
        }
    }
}

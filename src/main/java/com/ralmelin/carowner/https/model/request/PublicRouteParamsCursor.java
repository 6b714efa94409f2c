/*
 * Writes PublicRouteParams objects into an ObjectBox store. put reads the 27 string properties,
 * mostly through getters but distance straight from the field. It pairs each value with its
 * property id from PublicRouteParams_ and passes them in batches to the native collect calls. The
 * last call carries dataId, and its returned key is written back into the entity. The nested
 * Factory is what PublicRouteParams_ hands to ObjectBox so it can build one of these cursors per
 * transaction.
 */
package com.ralmelin.carowner.https.model.request;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Java Entity Cursor
 * ObjectBox 自动生成代码
 */
public final class PublicRouteParamsCursor extends Cursor<PublicRouteParams> {

    /**
     * Reads dataId through getDataId, so getId reports the same key put writes back.
     */
    private final static PublicRouteParams_.PublicRouteParamsIdGetter ID_GETTER = PublicRouteParams_.__ID_GETTER;

    /**
     * Each constant is the property's id, not its position. For example, distance is 2 and carId
     * is 27, taken from the second number in each PublicRouteParams_ declaration.
     */
    private final static int __ID_distance = PublicRouteParams_.distance.id;
    private final static int __ID_doorToDoor = PublicRouteParams_.doorToDoor.id;
    private final static int __ID_carId = PublicRouteParams_.carId.id;
    private final static int __ID_carNo = PublicRouteParams_.carNo.id;
    private final static int __ID_doorToStation = PublicRouteParams_.doorToStation.id;
    private final static int __ID_id = PublicRouteParams_.id.id;
    private final static int __ID_loadAreaId = PublicRouteParams_.loadAreaId.id;
    private final static int __ID_loadAreaName = PublicRouteParams_.loadAreaName.id;
    private final static int __ID_loadCityId = PublicRouteParams_.loadCityId.id;
    private final static int __ID_loadCityName = PublicRouteParams_.loadCityName.id;
    private final static int __ID_loadCode = PublicRouteParams_.loadCode.id;
    private final static int __ID_loadProvinceId = PublicRouteParams_.loadProvinceId.id;
    private final static int __ID_loadProvinceName = PublicRouteParams_.loadProvinceName.id;
    private final static int __ID_loadTime = PublicRouteParams_.loadTime.id;
    private final static int __ID_perCar = PublicRouteParams_.perCar.id;
    private final static int __ID_perCube = PublicRouteParams_.perCube.id;
    private final static int __ID_perKilo = PublicRouteParams_.perKilo.id;
    private final static int __ID_perTon = PublicRouteParams_.perTon.id;
    private final static int __ID_stationToDoor = PublicRouteParams_.stationToDoor.id;
    private final static int __ID_unloadAreaId = PublicRouteParams_.unloadAreaId.id;
    private final static int __ID_unloadAreaName = PublicRouteParams_.unloadAreaName.id;
    private final static int __ID_unloadCityId = PublicRouteParams_.unloadCityId.id;
    private final static int __ID_unloadCityName = PublicRouteParams_.unloadCityName.id;
    private final static int __ID_unloadCode = PublicRouteParams_.unloadCode.id;
    private final static int __ID_unloadProvinceId = PublicRouteParams_.unloadProvinceId.id;
    private final static int __ID_unloadProvinceName = PublicRouteParams_.unloadProvinceName.id;
    private final static int __ID_unloadTime = PublicRouteParams_.unloadTime.id;

    /**
     * Binds the cursor to the shared entity description, so the store knows which properties the
     * ids refer to.
     */
    public PublicRouteParamsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PublicRouteParams_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PublicRouteParams entity) {
        // Returns dataId; 0 means the object has not been stored yet.
        return ID_GETTER.getId(entity);
    }

    /**
     * @see Cursor#collect400000
     * @see Cursor#collect313311
     */
    @Override
    public final long put(PublicRouteParams entity) {
        // All 27 strings go out in seven calls: six collect400000 calls of four strings each, then
        // one collect313311 with the last three (6 × 4 + 3 = 27). The first call passes flag 1 and
        // the last passes flag 2, opening and closing one object. The calls in between pass 0.
        // Only the last call carries the entity's dataId; the earlier ones pass 0L. distance is the
        // raw field, not the getter's converted text.
        String distance = entity.distance;
        // A null value is paired with id 0 instead of its property id, which marks that slot as
        // unused in the collect call. For example, carNo null gives __id4 = 0.
        int __id1 = distance != null ? __ID_distance : 0;
        String doorToDoor = entity.getDoorToDoor();
        int __id2 = doorToDoor != null ? __ID_doorToDoor : 0;
        String carId = entity.getCarId();
        int __id3 = carId != null ? __ID_carId : 0;
        String carNo = entity.getCarNo();
        int __id4 = carNo != null ? __ID_carNo : 0;

        // carId and carNo sit in the first batch because their ordinals are 3 and 4, even though
        // their property ids are 27 and 28.
        collect400000(cursor, 0L, 1, __id1, distance, __id2, doorToDoor, __id3, carId, __id4, carNo);

        String doorToStation = entity.getDoorToStation();
        int __id5 = doorToStation != null ? __ID_doorToStation : 0;
        String id = entity.getId();
        int __id6 = id != null ? __ID_id : 0;
        String loadAreaId = entity.getLoadAreaId();
        int __id7 = loadAreaId != null ? __ID_loadAreaId : 0;
        String loadAreaName = entity.getLoadAreaName();
        int __id8 = loadAreaName != null ? __ID_loadAreaName : 0;

        collect400000(cursor, 0L, 0, __id5, doorToStation, __id6, id, __id7, loadAreaId, __id8, loadAreaName);

        String loadCityId = entity.getLoadCityId();
        int __id9 = loadCityId != null ? __ID_loadCityId : 0;
        String loadCityName = entity.getLoadCityName();
        int __id10 = loadCityName != null ? __ID_loadCityName : 0;
        String loadCode = entity.getLoadCode();
        int __id11 = loadCode != null ? __ID_loadCode : 0;
        String loadProvinceId = entity.getLoadProvinceId();
        int __id12 = loadProvinceId != null ? __ID_loadProvinceId : 0;

        // Values and ids must stay paired in the same argument positions. Swapping a value without
        // its id would store it under the wrong property.
        collect400000(cursor, 0L, 0, __id9, loadCityId, __id10, loadCityName, __id11, loadCode, __id12, loadProvinceId);

        String loadProvinceName = entity.getLoadProvinceName();
        int __id13 = loadProvinceName != null ? __ID_loadProvinceName : 0;
        String loadTime = entity.getLoadTime();
        int __id14 = loadTime != null ? __ID_loadTime : 0;
        String perCar = entity.getPerCar();
        int __id15 = perCar != null ? __ID_perCar : 0;
        String perCube = entity.getPerCube();
        int __id16 = perCube != null ? __ID_perCube : 0;

        collect400000(cursor, 0L, 0, __id13, loadProvinceName, __id14, loadTime, __id15, perCar, __id16, perCube);

        String perKilo = entity.getPerKilo();
        int __id17 = perKilo != null ? __ID_perKilo : 0;
        String perTon = entity.getPerTon();
        int __id18 = perTon != null ? __ID_perTon : 0;
        String stationToDoor = entity.getStationToDoor();
        int __id19 = stationToDoor != null ? __ID_stationToDoor : 0;
        String unloadAreaId = entity.getUnloadAreaId();
        int __id20 = unloadAreaId != null ? __ID_unloadAreaId : 0;

        collect400000(cursor, 0L, 0, __id17, perKilo, __id18, perTon, __id19, stationToDoor, __id20, unloadAreaId);

        String unloadAreaName = entity.getUnloadAreaName();
        int __id21 = unloadAreaName != null ? __ID_unloadAreaName : 0;
        String unloadCityId = entity.getUnloadCityId();
        int __id22 = unloadCityId != null ? __ID_unloadCityId : 0;
        String unloadCityName = entity.getUnloadCityName();
        int __id23 = unloadCityName != null ? __ID_unloadCityName : 0;
        String unloadCode = entity.getUnloadCode();
        int __id24 = unloadCode != null ? __ID_unloadCode : 0;

        // Ids 20 to 23 in this batch follow the ordinals 21 to 24 of the unload fields.
        collect400000(cursor, 0L, 0, __id21, unloadAreaName, __id22, unloadCityId, __id23, unloadCityName, __id24, unloadCode);

        String unloadProvinceId = entity.getUnloadProvinceId();
        int __id25 = unloadProvinceId != null ? __ID_unloadProvinceId : 0;
        String unloadProvinceName = entity.getUnloadProvinceName();
        int __id26 = unloadProvinceName != null ? __ID_unloadProvinceName : 0;
        String unloadTime = entity.getUnloadTime();
        int __id27 = unloadTime != null ? __ID_unloadTime : 0;

        // Only three real strings remain, so the other typed slots of collect313311 are filled
        // with id 0 and empty values. A dataId of 0 asks the store for a new key; a non-zero
        // dataId updates that row.
        long __assignedId = collect313311(cursor, entity.getDataId(), 2, __id25, unloadProvinceId, __id26,
                unloadProvinceName, __id27, unloadTime, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the key back lets a second put of the same object update the row instead of
        // inserting a copy.
        entity.setDataId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PublicRouteParams> {
        @Override
        public Cursor<PublicRouteParams> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PublicRouteParamsCursor(tx, cursor, boxStore);
        }
    }
}

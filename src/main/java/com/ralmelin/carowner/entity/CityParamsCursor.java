/*
 * Writes a CityParams into ObjectBox through native collect calls and supplies the object's key to
 * the store. The static ids come from CityParams_, so the property numbering lives in that class,
 * and Factory lets the store create this cursor for a transaction.
 */
package com.ralmelin.carowner.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CityParamsCursor extends Cursor<CityParams> {
    private static final CityParams_.CityParamsIdGetter ID_GETTER = CityParams_.__ID_GETTER;
    private static final int __ID_id = CityParams_.id.id;
    private static final int __ID_perCar = CityParams_.perCar.id;
    private static final int __ID_perCube = CityParams_.perCube.id;
    private static final int __ID_perKilo = CityParams_.perKilo.id;
    private static final int __ID_perTon = CityParams_.perTon.id;
    private static final int __ID_addressCode = CityParams_.addressCode.id;
    private static final int __ID_addressName = CityParams_.addressName.id;
    private static final int __ID_overCode = CityParams_.overCode.id;
    private static final int __ID_overName = CityParams_.overName.id;
    private static final int __ID_distance = CityParams_.distance.id;
    private static final int __ID_loadLocation = CityParams_.loadLocation.id;
    private static final int __ID_choosed = CityParams_.choosed.id;

    public CityParamsCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, CityParams_.__INSTANCE, boxStore);
    }

    public final long getId(CityParams params) {
        return ID_GETTER.getId(params);
    }

    /**
     * Sends the eleven strings in batches of four, four and three, with the flag in the last
     * batch, and reuses the same locals for each batch. Only the final call takes dataId and
     * returns the key, which is then written back into params.
     */
    public final long put(CityParams params) {
        String value1 = params.getId();
        // A null value gets property id 0, so its slot names no property and the value is not
        // stored.
        int propertyId1 = value1 != null ? __ID_id : 0;
        String value2 = params.getPerCar();
        int propertyId2 = value2 != null ? __ID_perCar : 0;
        String value3 = params.getPerCube();
        int propertyId3 = value3 != null ? __ID_perCube : 0;
        String value4 = params.getPerKilo();
        int propertyId4 = value4 != null ? __ID_perKilo : 0;
        collect400000(this.cursor, 0L, 1, propertyId1, value1, propertyId2, value2, propertyId3, value3, propertyId4, value4);
        value1 = params.getPerTon();
        propertyId1 = value1 != null ? __ID_perTon : 0;
        value2 = params.getAddressCode();
        propertyId2 = value2 != null ? __ID_addressCode : 0;
        value3 = params.getAddressName();
        propertyId3 = value3 != null ? __ID_addressName : 0;
        value4 = params.getOverCode();
        propertyId4 = value4 != null ? __ID_overCode : 0;
        collect400000(this.cursor, 0L, 0, propertyId1, value1, propertyId2, value2, propertyId3, value3, propertyId4, value4);
        value1 = params.getOverName();
        propertyId1 = value1 != null ? __ID_overName : 0;
        // Reads the field rather than getDistance, so the raw text is stored instead of the value
        // divided by 1000.
        value2 = params.distance;
        propertyId2 = value2 != null ? __ID_distance : 0;
        value3 = params.getLoadLocation();
        propertyId3 = value3 != null ? __ID_loadLocation : 0;
        long dataId = params.getDataId();
        // Unused slots are passed as 0 or null. choosed travels as 1 or 0 in a long slot, and a
        // dataId of 0 asks the store to assign a new key.
        long newDataId = collect313311(this.cursor, dataId, 2, propertyId1, value1, propertyId2, value2, propertyId3, value3, 0, null, __ID_choosed, params.isChoosed() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        params.setDataId(newDataId);
        return newDataId;
    }

    /**
     * Referenced by CityParams_.__CURSOR_FACTORY so the store can build a cursor for each
     * transaction and native handle.
     */
    @Internal
    static final class Factory implements CursorFactory<CityParams> {
        public Cursor<CityParams> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CityParamsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

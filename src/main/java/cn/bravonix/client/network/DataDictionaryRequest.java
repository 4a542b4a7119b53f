/*
 * Fetches the data dictionary over Volley and hands it to a listener. DataDictionaryBuilder fixes
 * the endpoint, takes the listener through setResponse and builds the request; enqueue then adds
 * the request to the given queue. When the JSON reply arrives, handleResponse parses the same text
 * three times and reports the combined DataDictionary to the listener.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.DataDictionary;
import cn.bravonix.client.network.framework.BRModelRequest;
import cn.bravonix.client.network.framework.BRModelRequest$BRModelBuilder;
import cn.bravonix.client.network.framework.BRModelResponse;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class DataDictionaryRequest extends BRModelRequest<DataDictionary>{
	private DataDictionaryResponse mDataDictionaryResponse;

	private DataDictionaryRequest(DataDictionaryBuilder builder) {
		super(builder);
		mDataDictionaryResponse = builder.mDataDictionaryResponse;
	}

	@Override
	protected void handleResponse(JSONObject response) {
		Gson gson = new Gson();
		Type dataDictionarytType = new TypeToken<DataDictionary>() {
		}.getType();
		// Gson binds JSON members to fields of the same name and skips members with no matching
		// field, so this first pass fills the flat settings and collections.
		DataDictionary dataDictionary = gson.fromJson(response.toString(), dataDictionarytType);

		//解析城市用户的车型
        Type CityCustomerCarType = new TypeToken<DataDictionary.CityCustomerCar>() {
        }.getType();
        // A second parse of the whole text into CityCustomerCar picks up only the top-level
        // cityCustomer member. Its result replaces whatever the first pass left in the
        // cityCustomerCar field.
        DataDictionary.CityCustomerCar cityCustomerCar = gson.fromJson(response.toString(),CityCustomerCarType);
        dataDictionary.setCityCustomerCar(cityCustomerCar);

		//解析车型，大中小，分隔开来
		Type CarType = new TypeToken<DataDictionary.Car>() {
		}.getType();
		DataDictionary.Car car = gson.fromJson(response.toString(), CarType);
		dataDictionary.setCar(car);

		mDataDictionaryResponse.onResponse(dataDictionary);
	}

	@Override
	public void enqueue(RequestQueue mRequestQueue) {
		super.enqueue(mRequestQueue);
		// The request is added to the queue only after the base class's enqueue step has run.
		mRequestQueue.add(this);
	}

	public static class DataDictionaryBuilder extends BRModelRequest$BRModelBuilder<DataDictionaryRequest> {
        private final static String URL = "http://www.api-host.example/BaseApi/getDataDictionary";
		private DataDictionaryResponse mDataDictionaryResponse;

		public DataDictionaryBuilder() {
			setUrl(URL);
		}

		@Override
		public DataDictionaryBuilder setResponse(BRModelResponse<?> succeedListener) {
			// The cast requires a DataDictionaryResponse. Any other listener type throws
			// ClassCastException here, while the builder is being configured.
			mDataDictionaryResponse = (DataDictionaryResponse) succeedListener;
			return this;
		}

		@Override
		public DataDictionaryRequest buildModelRequest() {

			return new DataDictionaryRequest(this);
		}

	}

	public static interface DataDictionaryResponse extends BRModelResponse<DataDictionary>{
		@Override
		public void onResponse(DataDictionary model);
	}
}

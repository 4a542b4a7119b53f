/*
 * Answers questions about the service cities held in the cached city configuration from
 * StorageCityData: car types, car names and start prices per city, sub-car lists, name and code
 * conversion, whether a place is a service city or sits in a city's scope list, and per-city time
 * settings. Each lookup builds a new StorageCityData, reads getCached() and scans the city list
 * linearly for a code or name match. When the cache, the list or the match is missing, it returns
 * a fixed fallback such as 0, "", "其他", 120, -1, an empty list or default settings. Names are
 * normalized with CommonUtils.trimCitySuffix and, for scope matching, trimCountySuffix before
 * exact comparison. getCityId and isSameRegion are built from isServiceCity, getCityByName and
 * getCityCode.
 */
package cn.bravonix.client.utils;

import android.text.TextUtils;

import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.CityData.CityEntity;
import cn.bravonix.client.mode.CityData.CityEntity.CarEntity;
import cn.bravonix.client.mode.CityData.CityEntity.CarEntity.SubcarEntity;
import cn.bravonix.client.mode.CityData.CityEntity.TimeEntity;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCityData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * 城市数据配置
 * 
 */
public class CityDataUtils {

	/**
	 * Returns the car types of the city with code cityCode, ordered by ascending start price. The
	 * list is empty when the cache, the city list or the city is absent. Start prices are parsed
	 * from strings into TreeMap keys, so the map's key order does the sorting.
	 */
	public static List<Integer> getCarTypes(int cityCode) {
		Map<Integer, Integer> map = new TreeMap<>();
		List<Integer> types = new ArrayList<>();

		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		if (obj != null) {
			List<CityEntity> city = obj.getCity();
			if (city != null) {
				CityEntity entService = null;
				for (CityEntity entity : city) {
					if (entity.getCode() == cityCode) {
						entService = entity;
						break;
					}
				}
				if (entService == null)
					return types;
				List<CityEntity.CarEntity> cars = entService.getCar();
				// Keyed by price: two cars with the same start price collide, and the later car's
				// type replaces the earlier one. Example: cars (type "2", price "15") and (type
				// "1", price "10") give the map {10=1, 15=2} and the result [1, 2].
				for (CityEntity.CarEntity car : cars) {
					map.put(Integer.valueOf(car.getStart_price()),
							Integer.valueOf(car.getType()));
				}
				for (Entry<Integer, Integer> m : map.entrySet()) {
					types.add(m.getValue());
				}
			}
		}
		return types;
	}

	/**
	 * 根据车型type和城市code 得到车型名称
	 * 
	 * @param cityName 如果cityCode为0则用cityName
	 */
	public static String getCarTypeName(int carType, int cityCode,String cityName) {
	    LogUtils.log("xxx", "carType="+carType+" cityCode="+cityCode +" cityName="+cityName);
		String type = "其他";
		cityName = CommonUtils.trimCitySuffix(cityName);
		if (carType == 0)
			return type;

		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		if (obj != null) {
			List<CityEntity> city = obj.getCity();
			if (city != null) {
				CityEntity entService = null;
				for (CityEntity entity : city) {
					// A city matches by nonzero code or by the trimmed name. The first entity in
					// list order that passes either test is used, so passing cityCode 0 forces the
					// name path.
					if ((cityCode != 0 && entity.getCode() == cityCode)
							|| (!TextUtils.isEmpty(cityName) && cityName
									.equals(entity.getName()))) {
						entService = entity;
						break;
					}
				}
				if (entService != null) {
					List<CityEntity.CarEntity> cars = entService.getCar();
					for (CityEntity.CarEntity car : cars) {
						// getType() is a string parsed to Integer and compared with the int
						// carType, which unboxes it, so this compares values. There is no break,
						// so when several cars share a type the last one's name is returned; with
						// no match the result stays "其他".
						if (Integer.valueOf(car.getType()) == carType) {
							type = car.getName();
						}
					}
				}
			}
		}
		return type;
	}

	/**
	 * 根据车型type和城市code 得到车型起步价
	 */
	public static String getStartPrice(int carType, int cityCode) {
		String res = "0";
		if (carType == 0)
			return res;

		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		if (obj != null) {
			List<CityEntity> city = obj.getCity();
			if (city != null) {
				CityEntity entService = null;
				for (CityEntity entity : city) {
					// Only the code is matched here, so cityCode 0 finds no city and the result
					// stays "0". As in getCarTypeName, the last car with the matching type
					// supplies the price.
					if ((cityCode != 0 && entity.getCode() == cityCode)) {
						entService = entity;
						break;
					}
				}
				if (entService != null) {
					List<CityEntity.CarEntity> cars = entService.getCar();
					for (CityEntity.CarEntity car : cars) {
						if (Integer.valueOf(car.getType()) == carType) {
							res = car.getStart_price();
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * Returns the sub-car list of the first car of type carType in city cityCode, or a new empty
	 * list when the city or the car is not found. A carType or cityCode of 0 never matches. When a
	 * car is found, the list returned is the one the car entity holds; no copy is made here.
	 */
	public static List<SubcarEntity> getSubcarList(int carType, int cityCode) {
		List<SubcarEntity> list = new ArrayList<>();

		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		if (obj != null) {
			List<CityEntity> city = obj.getCity();
			if (city != null) {
				CityEntity entService = null;
				for (CityEntity entity : city) {
					if ((cityCode != 0 && entity.getCode() == cityCode)) {
						entService = entity;
						break;
					}
				}
				if (entService == null)
					return list;
				CarEntity carEntity = null;
				List<CarEntity> cars = entService.getCar();
				for (CarEntity car : cars) {
					if ((carType != 0 && Integer.valueOf(car.getType()) == carType)) {
						carEntity = car;
						break;
					}
				}
				if (carEntity != null)
					list = carEntity.getSubcar();
			}
		}
		return list;
	}
	
	
	/**
	 * 通过cityName 拿到 cityCode 使用 此方法时请注意，cityName是否为正确的城市名
	 * 若为正确的城市名 返回城市的code，若不正确，返回0
	 * 城市名字可以是城市简称
	 */
	public static int getCityCode(String cityName) {
	    int cityCode = 0;
	    
	    if(cityName == null || TextUtils.isEmpty(cityName)){
	        return cityCode;
	    }
	    
	    // A purely numeric argument is taken to be a code already and is returned as parsed,
	    // without checking the cache; for example "123" returns 123 even if no city has that code.
	    if (CommonUtils.isNumeric(cityName)) {
	        return Integer.valueOf(cityName);
	    }
	    
	    
        // After the city suffix is trimmed, the name must equal a city's stored name exactly. No
        // match, an absent cache or an absent list leaves the result 0.
        cityName = CommonUtils.trimCitySuffix(cityName);
        CityData cityData;
        StorageCityData storage = new StorageCityData();
        cityData = storage.getCached();
    
        if(cityData == null) {
            return cityCode;
        }
    
        List<CityEntity> cityEntities = cityData.getCity();
        if(cityEntities != null){
            CityEntity serChoicedCity = null;
            for(CityEntity entity : cityEntities){   // 找到名字匹配的城市
                if(cityName.equals(entity.getName())) {
                    serChoicedCity = entity;
                    break;
                }
            }
            if(serChoicedCity !=null){
                cityCode = serChoicedCity.getCode();
            }else {
            	return cityCode;
            }
        }
    
	    
	    
	    return cityCode;
	}
	
	
	/**
	 * 返回cityName所属的开通城市名：cityName是开通城市时返回该城市名，是某开通城市的周边城市时返回那个开通城市名，
	 * 都不是时原样返回
	 */
	public static String getCityByName(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return cityName;
		}
		// The input loses its city suffix and then its county suffix. Scope names below get the
		// same treatment, so both sides are compared in one form.
		String name = CommonUtils.trimCountySuffix(CommonUtils.trimCitySuffix(cityName));
		CityData obj = new StorageCityData().getCached();
		List<CityEntity> list = obj == null ? null : obj.getCity();
		if (list == null) {
			return cityName;
		}
		// Service cities are checked before any scope list, so a name that is both a service city
		// and listed in another city's scope resolves to itself.
		for (CityEntity city : list) {
			if (name.equals(city.getName())) {
				return city.getName();
			}
		}
		// Second pass: the first service city whose scope list holds the name wins, and that
		// service city's name is returned.
		for (CityEntity city : list) {
			List<CityEntity.ScopecityEntity> listscope = city.getScopecity();
			if (listscope == null) {
				continue;
			}
			for (CityEntity.ScopecityEntity sce : listscope) {
				String scopeName = CommonUtils.trimCountySuffix(CommonUtils.trimCitySuffix(sce.getName()));
				if (name.equals(scopeName)) {
					return city.getName();
				}
			}
		}
		// Not found: the caller's original string comes back, not the trimmed form.
		return cityName;
	}

	/**
	 * 通过cityCode 返回cityName
	 * @return 错误的cityCode，返回空字符串
	 */
	public static String getCityName(int cityCode) {
	    String cityName = "";
	    
	   
	    
        CityData cityData;
        StorageCityData storage = new StorageCityData();
        cityData = storage.getCached();
    
        if(cityData == null) {
            return cityName;
        }
    
        List<CityEntity> cityEntities = cityData.getCity();
        if(cityEntities != null){
            CityEntity serChoicedCity = null;
            for(CityEntity entity : cityEntities){   // 找到code匹配的城市
                // Code 0 is excluded explicitly, so getCityName(0) returns the empty string even
                // if some entity carries code 0.
                if(cityCode != 0 && entity.getCode() == cityCode){
                    serChoicedCity = entity;
                    break;
                }
            }
            if(serChoicedCity !=null){
                cityName = serChoicedCity.getName();
            }else {
                return cityName;
            }
        }
    
	    return cityName;
	}

	/**
	 * 判断当前城市是否为当前定位的城市，使用此方法前，请确定当前定位城市有效
	 * @param cityName 当前所在的城市
	 * @return true 表示 当前所在城市和当前定位城市不一致，否则反
	 */
	public static boolean isOutsideCity(String cityName) {
		boolean isOutsideCity = false;
		// The current city comes from the cached location in StorageBRLocation.
		String curCity = new StorageBRLocation().getCached()
				.getCity();
		try {
			// Containment in either direction counts as the same city, so "AB" and "A" are each
			// treated as inside the other. A null cityName or null curCity throws inside contains;
			// the exception is caught and the result stays false.
			isOutsideCity = !curCity.contains(cityName)
					&& !cityName.contains(curCity);
		} catch (Exception e) {}
		return isOutsideCity;
	}

	/**
	 * True when the name, stripped of city and county suffixes, equals a service city's name or a
	 * normalized name in any city's scope list. Null input, an absent cache or no match gives
	 * false.
	 */
	public static boolean isServiceCity(String cityName) {
		if (cityName == null)
			return false;
		cityName = CommonUtils.trimCitySuffix(cityName);
		cityName = CommonUtils.trimCountySuffix(cityName);
		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		List<CityEntity> list = null;
		if (obj != null) {
			list = obj.getCity();
		}
		
		if (list != null) {
			for (CityEntity city : list) {
				if (cityName.equals(city.getName())) {
					return true;
				}
			}
			for (CityEntity city : list) {
				List<CityEntity.ScopecityEntity> listscope = city
						.getScopecity();
				if (listscope == null)
					continue;
				for (CityEntity.ScopecityEntity sce : listscope) {
					if (cityName.equals(CommonUtils.trimCountySuffix(CommonUtils.trimCitySuffix(sce.getName())))) {
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * cityName是orCityName所包含的子城市
	 */
	public static boolean isInCityScope(String cityName, String orCityName) {
		if (TextUtils.isEmpty(cityName))
		    return false;
	    if (TextUtils.isEmpty(orCityName)) {
            return false;
        }
	    
        // Numeric arguments are codes and are turned into names through getCityName. An unknown
        // code becomes the empty string and is rejected by the check that follows.
        if(CommonUtils.isNumeric(orCityName)) {
            orCityName = getCityName(Integer.valueOf(orCityName));
        }
	    
	    if(CommonUtils.isNumeric(cityName)) {
            cityName = getCityName(Integer.valueOf(cityName));
        }
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(orCityName)) {
            return false;
        }

	    
	    // orCityName loses only its city suffix because it must equal a service city's stored name
	    // below. cityName loses both suffixes so it can be compared with the normalized scope
	    // names.
	    orCityName = CommonUtils.trimCitySuffix(orCityName);
	    cityName = CommonUtils.trimCountySuffix(CommonUtils.trimCitySuffix(cityName));

        try {
            // Substring overlap in either direction returns true without consulting the cache; for
            // example "A" and "AB" match here.
            if (orCityName.contains(cityName) || cityName.contains(orCityName)) {
                return true;
            }
        } catch (Exception e) {
        }


		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		List<CityEntity> list = null;
		if (obj != null) {
			list = obj.getCity();
		}
		if (list != null) {
			CityEntity cityEntity = null;
			for (CityEntity city : list) {
				// The container must be a service city matched exactly by name. If orCityName is
				// not one, or its scope list is null, the answer is false.
				if (orCityName.equals(city.getName())) {
					cityEntity = city;
					break;
				}
			}
			if (cityEntity != null) {
				List<CityEntity.ScopecityEntity> listscope = cityEntity
						.getScopecity();
				if (listscope == null)
					return false;

				for (CityEntity.ScopecityEntity sce : listscope) {
					String cityNameTmp = sce.getName();
					cityNameTmp = CommonUtils.trimCitySuffix(cityNameTmp);
					cityNameTmp = CommonUtils.trimCountySuffix(cityNameTmp);
					if (cityName.equals(cityNameTmp)) {
						return true;
					}
				}
			}
			return false;

		}

        return false;
	}

	/**
	 * Returns the confirmation wait value from the time settings of the city whose stored name
	 * equals city exactly, with no suffix trimming. It returns 120 when the name is empty, the
	 * cache is absent or no city matches.
	 */
	public static int getConfirmWaitTime(String city) {
		if (city == null || TextUtils.isEmpty(city))
			return 120;
		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		CityEntity entity = null;
		if (obj != null) {
			List<CityEntity> list = obj.getCity();
			if (list != null) {
				for (CityEntity city2 : list) {
					if (city.equals(city2.getName())) {
						entity = city2;
						break;
					}
				}
			}
		} else {
			return 120;
		}
		if (entity != null) {
			return entity.getTime().getWaitTimeOfConfirm();
		}
		return 120;

	}

	/**
	 * 取到城市的里程计算方式，找不到城市时返回0
	 */
	public static int getMileMethod(int cityCode) {
		StorageCityData storage = new StorageCityData();
		CityData obj = storage.getCached();
		CityEntity entity = null;
		if (obj != null) {
			List<CityEntity> list = obj.getCity();
			if (list != null) {
				for (CityEntity city2 : list) {
					if (cityCode == city2.getCode()) {
						entity = city2;
						break;
					}
				}
			}
		} else {
			return 0;
		}
		if (entity != null) {
			// mile_method is stored as a string and parsed here. 0 is returned when the cache is
			// absent or no city has this code.
			return Integer.valueOf(entity.getMile_method());
		}
		return 0;
	}
	
	/**
     * 取到城市的时间设置实体，包括时间间隔，下单的延迟时间这种涉及时间问题的数据
     */
    public static TimeEntity getTimeConfig(int cityCode) {
        // Fallback settings, returned when the cache is absent or the code matches no city:
        // timeSpan 1800, reserve delay 7200, open 0, close 86400 and 10 service days.
        TimeEntity time  = new TimeEntity();
        time.setTimeSpan(60 * 30);
        time.setTimeDelayOfReserve(60 * 60 * 2);
        time.setOpenTime(0);
        time.setCloseTime(24 * 60 * 60);
        time.setMaxSerivceDays(10);

        StorageCityData storage = new StorageCityData();
        CityData obj = storage.getCached();
        CityEntity entity = null;
        if (obj != null) {
            List<CityEntity> list = obj.getCity();
            if (list != null) {
                for (CityEntity city2 : list) {
                    if (cityCode == city2.getCode()) {
                        entity = city2;
                        break;
                    }
                }
            }
        } else {
            return time;
        }
        if (entity != null) {
            // A found city's own TimeEntity replaces the defaults entirely; none of the fallback
            // values are merged into it here.
            return entity.getTime();
        }
        return time;
    }
	
	/**
     * 通过城市code拿到省份
     * 
     * @param cityCode 城市code
     */
    public static String getProvince(int cityCode) {
        String province = "";
        StorageCityData storage = new StorageCityData();
        CityData obj = storage.getCached();
        if (obj == null)
            return province;

        List<CityEntity> list = obj.getCity();
        if (list == null)
            return province;
        CityEntity cityEntity = null;
        for (CityEntity city2 : list) {
            if (cityCode == city2.getCode()) {
                cityEntity = city2;
                break;
            }
        }
        // Empty string when the code matches no city or the city has no desc; otherwise the
        // province from desc.
        if (cityEntity == null || cityEntity.getDesc() == null)
            return province;
        return cityEntity.getDesc().getProvince();
    }


	/**
	 * 城市所属开通城市的code（周边城市取其开通城市）；未开通的城市返回 -1
	 */
	public static int getCityId(String cityName) {
		// Non-service names, including null, give -1. A scope city is first mapped to its service
		// city's name, and that name's code is looked up, so a scope city and its service city
		// return the same code.
		if (!isServiceCity(cityName)) {
			return -1;
		}
		return getCityCode(getCityByName(cityName));
	}

	/**
	 * 两个城市属于同一个开通城市（本身或其周边城市）
	 */
	public static boolean isSameRegion(String cityName, String orCityName) {
		String region = getCityByName(cityName);
		// Both names are mapped to their service city through getCityByName. A name that matches
		// nothing maps to itself, so two identical unknown names also compare equal. A null first
		// name yields null here, and the result is false.
		return region != null && region.equals(getCityByName(orCityName));
	}

}

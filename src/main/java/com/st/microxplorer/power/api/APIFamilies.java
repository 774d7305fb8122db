/*
 * Loads the MCU families XML database into a class-wide document and answers nested lookups on it.
 * It can list families, the sub-families of a family, the MCUs of a sub-family, the reference
 * names of an MCU, and the picture name of a family or sub-family. loadFamilies must run before
 * any query, because the parsed document lives in a static field shared by all instances. Each
 * query starts from the first top-level Family element and descends level by level, matching each
 * given parent name ignoring case, so deeper levels are reached by repeating the parent names.
 * Non-DbException failures are wrapped in a DbException carrying a per-method message.
 */
package com.st.microxplorer.power.api;

import com.families.FamilyType;
import com.families.FamilyType2;
import com.families.McuType;
import com.families.RefNameType;
import com.families.SubFamilyType;
import com.families.families2;
import com.st.microxplorer.gui.IOConfigurator;

import java.util.List;
import java.util.Vector;

public class APIFamilies{

	/**
	 * Static and shared by every instance. While it is null, each query fails with a DbException
	 * wrapping the NullPointerException.
	 */
	private static families2						refFamiliesXml;
	private List<String>	FamiliesList;

	/**
	 * Package-private, so only code in this package can replace the shared document.
	 */
	void setFamiliesDocument(families2	refFamiliesDocument) {
		refFamiliesXml = refFamiliesDocument;
	}
	
	public families2 getFamiliesDocument() {
		return refFamiliesXml ;
	}
	
	public void loadFamilies() throws DbException {
		String fileName = null ;
		String databaseFile = "/db/Power/families.xml";
		
		// Uses the same path rule as the battery loader: plugins/Power is inserted only when
		// DEBUGDIR is set as an environment variable or a system property.
		if ( (System.getenv("DEBUGDIR") == null) && (System.getProperty("DEBUGDIR") == null) )
		{
			fileName = IOConfigurator.getApplicationInstallationPath() + databaseFile;
		}
		else
		{
			fileName = IOConfigurator.getApplicationInstallationPath() + "/plugins/Power" + databaseFile;
		}
		System.out.println("filename: "+ fileName);
		try {
			setFamiliesDocument(families2.loadFromFile(fileName));
		}
		catch (Exception e) {
			// A DbException from the loader passes through as is, and anything else is wrapped
			// with the file path.
			if(e instanceof DbException){
				throw (DbException)e; 
			}
			else {
				throw new DbException(e,"Cannot open file : " + fileName);
			}
		}
	}

	/**
	 * Returns every family name in document order, duplicates included, and prints each one to
	 * standard output.
	 */
	public Vector<String> getFamiliesList() throws DbException {
		String strFamilyList="";
		Vector<String> FamilyList = new Vector<String>();
		try {
			families2 doc = getFamiliesDocument();
			
			// Families are read only from the children of the first top-level Family element.
			FamilyType root = doc.Family.first(); 		
	
			FamilyType.MemberElement_Family.MemberElement_Family_Iterator iterator;
			iterator = root.Family.iterator();
			
			FamilyType2  family;
	
			while (iterator.hasNext()) {
				family = iterator.next();
				strFamilyList=family.Name.getValue();
				System.out.println(strFamilyList);
				
				FamilyList.addElement(family.Name.getValue());
			}
			
		} catch (Exception e) {
			if(e instanceof DbException)
				throw (DbException)e; 
			else{
				throw new DbException(e,"Cannot get the families list");
			}
		}
		return FamilyList;
	}	
	
	/**
	 * Gathers the sub-family names of every family whose name matches ignoring case. If two
	 * families share a name, their sub-families are joined in document order. An unknown family
	 * gives an empty list.
	 */
	public Vector<String> getSubFamiliesList(String familyName) throws DbException {
		String strSubFamilyList="";
		Vector<String> subFamilyList = new Vector<String>();
		try {
			families2 doc = getFamiliesDocument();
			
			FamilyType root = doc.Family.first(); 		
	
			FamilyType.MemberElement_Family.MemberElement_Family_Iterator iterator;
			iterator = root.Family.iterator();
			
			FamilyType2  family;
	
			while (iterator.hasNext()) {
				family = iterator.next();
				if(family.Name.getValue().equalsIgnoreCase(familyName)){
					
					FamilyType2.MemberElement_SubFamily.MemberElement_SubFamily_Iterator iterator2;
					iterator2= family.SubFamily.iterator();
					
					SubFamilyType subFamily;
					
					while(iterator2.hasNext()){
						subFamily=iterator2.next();
						strSubFamilyList=subFamily.Name.getValue();
						System.out.println(strSubFamilyList);
						
						subFamilyList.addElement(subFamily.Name.getValue());
					}
				}
			}
			
		} catch (Exception e) {
			if(e instanceof DbException)
				throw (DbException)e; 
			else{
				throw new DbException(e,"Cannot get the subfamilies list");
			}
		}
		return subFamilyList;
	}
	
	
	/**
	 * Both names must match, each at its own level and ignoring case. Example: family A with
	 * sub-families B and C returns only the MCUs under B when subFamilyName is b. An unknown
	 * family or sub-family gives an empty list.
	 */
	public Vector<String> getMcuList(String familyName, String subFamilyName) throws DbException {
		String strMcuList="";
		Vector<String> mcuList = new Vector<String>();
		try {
			families2 doc = getFamiliesDocument();
			
			FamilyType root = doc.Family.first(); 		
	
			FamilyType.MemberElement_Family.MemberElement_Family_Iterator iterator;
			iterator = root.Family.iterator();
			
			FamilyType2  family;
	
			while (iterator.hasNext()) {
				family = iterator.next();
				if(family.Name.getValue().equalsIgnoreCase(familyName)){
					
					FamilyType2.MemberElement_SubFamily.MemberElement_SubFamily_Iterator iterator2;
					iterator2= family.SubFamily.iterator();
					
					SubFamilyType subFamily;
					
					while(iterator2.hasNext()){
						subFamily=iterator2.next();
						
						if(subFamily.Name.getValue().equalsIgnoreCase(subFamilyName)){
							
							SubFamilyType.MemberElement_Mcu.MemberElement_Mcu_Iterator iterator3;
							iterator3 = subFamily.Mcu.iterator();
							McuType mcu;
							
							while(iterator3.hasNext()){
								mcu=iterator3.next();
								strMcuList=mcu.Name.getValue();
								System.out.println(strMcuList);
							
								mcuList.addElement(mcu.Name.getValue());
							}
						}
					}
				}
			}
			
		} catch (Exception e) {
			if(e instanceof DbException)
				throw (DbException)e; 
			else{
				throw new DbException(e,"Cannot get the mcu's list");
			}
		}
		return mcuList;
	}
	
	/**
	 * Goes one level deeper than getMcuList: family, sub-family and MCU must all match. Each
	 * reference name found is printed with the MCU name as a prefix before it is added.
	 */
	public Vector<String> getRefNameList(String familyName, String subFamilyName, String mcuName) throws DbException {
		String strRefNameList="";
		Vector<String> refNameList = new Vector<String>();
		try {
			families2 doc = getFamiliesDocument();
			
			FamilyType root = doc.Family.first(); 		
	
			FamilyType.MemberElement_Family.MemberElement_Family_Iterator iterator;
			iterator = root.Family.iterator();
			
			FamilyType2  family;
	
			while (iterator.hasNext()) {
				family = iterator.next();
				if(family.Name.getValue().equalsIgnoreCase(familyName)){
					
					FamilyType2.MemberElement_SubFamily.MemberElement_SubFamily_Iterator iterator2;
					iterator2= family.SubFamily.iterator();
					
					SubFamilyType subFamily;
					
					while(iterator2.hasNext()){
						subFamily=iterator2.next();
						
						if(subFamily.Name.getValue().equalsIgnoreCase(subFamilyName)){
							
							SubFamilyType.MemberElement_Mcu.MemberElement_Mcu_Iterator iterator3;
							iterator3 = subFamily.Mcu.iterator();
							McuType mcu;
							
							while(iterator3.hasNext()){
								mcu=iterator3.next();
								
								if(mcu.Name.getValue().equalsIgnoreCase(mcuName)){
								
									McuType.MemberElement_RefName.MemberElement_RefName_Iterator iterator4;
									iterator4=mcu.RefName.iterator();
									RefNameType refName;
									
									while(iterator4.hasNext()){
										refName=iterator4.next();
										strRefNameList=refName.Name.getValue();
										System.out.println("[APIFamilies] [" + mcuName + "] " + strRefNameList);
							
										refNameList.addElement(refName.Name.getValue());
									}
								}
							}
						}
					}
				}
			}
			
		} catch (Exception e) {
			if(e instanceof DbException)
				throw (DbException)e; 
			else{
				throw new DbException(e,"Cannot get the refName list");
			}
		}
		return refNameList;
	}
	
	/**
	 * The loop runs on after a match, so the imageName of the last family with that name is
	 * returned. Returns the empty string when none matches.
	 */
	public String getFamiliesPictureName(String familyName) throws DbException {
		String pictureName="";
		
		try {
			families2 doc = getFamiliesDocument();
			
			FamilyType root = doc.Family.first(); 		
	
			FamilyType.MemberElement_Family.MemberElement_Family_Iterator iterator;
			iterator = root.Family.iterator();
			
			FamilyType2  family;
	
			while (iterator.hasNext()) {
				family = iterator.next();
				if(family.Name.getValue().equalsIgnoreCase(familyName)){
					pictureName=family.imageName.getValue().toString();
				}
			}
		} catch (Exception e) {
			if(e instanceof DbException)
				throw (DbException)e; 
			else{
				throw new DbException(e,"Cannot get the families list");
			}
		}
		return pictureName;
	}	
	
	/**
	 * The last matching sub-family wins, and its picture comes from the imagename field. Returns
	 * the empty string when either name is unknown.
	 */
	public String getSubFamiliesPictureName(String familyName,String subFamilyName) throws DbException {
		String pictureName="";
		
		try {
			families2 doc = getFamiliesDocument();
			
			FamilyType root = doc.Family.first(); 		
	
			FamilyType.MemberElement_Family.MemberElement_Family_Iterator iterator;
			iterator = root.Family.iterator();
			
			FamilyType2  family;
	
			while (iterator.hasNext()) {
				family = iterator.next();
				if(family.Name.getValue().equalsIgnoreCase(familyName)){
					
					FamilyType2.MemberElement_SubFamily.MemberElement_SubFamily_Iterator iterator2;
					iterator2 = family.SubFamily.iterator();
					
					SubFamilyType  subFamily;
					
					while(iterator2.hasNext()){
						subFamily=iterator2.next();
						if(subFamily.Name.getValue().toString().equalsIgnoreCase(subFamilyName)){
							pictureName=subFamily.imagename.getValue().toString();
						}
					}
				}
			}
		} catch (Exception e) {
			if(e instanceof DbException)
				throw (DbException)e; 
			else{
				throw new DbException(e,"Cannot get the families list");
			}
		}
		return pictureName;
	}
}

/*
 * Exercises ClientBusinessObjectOperation and ClientLinkObjectOperation against a running service,
 * using fixed oids and type names to read, create, clone, revise, save, update, delete, check in
 * or out, transfer and batch-handle business and link objects. setUp runs before every test and
 * sets a user identity in static state and in the invocation info before any operation is called.
 * Most tests catch VCIError and only print it, so they pass unless an unchecked error escapes.
 * Tests ending in Assert.assertTrue fail on a false result or a caught error. Two tests walk a
 * local upload folder, one creating photograph objects from its files and one writing 440 by 600
 * copies of them.
 */
package plm.bs.bom.clientobject;

import com.vci.base.ui.exception.VCIException;
import com.vci.corba.common.VCIError;
import com.vci.corba.common.data.VCIInvocationInfo;
import com.vci.mw.client.InvocationUtility;
import com.vci.rmip.framework.client.systemConfig.object.UserEntityObject;
import com.vci.rmip.framework.client.systemConfig.object.UserObject;
import com.vci.rmip.logon.client.LogonApplication;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import junit.framework.Assert;

import org.dom4j.DocumentException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import plm.corba.attribpool.AttribItem;
import plm.corba.btm.BtmItem;
import plm.corba.lifecycle.TransitionVO;
import plm.portal.utility.TableDataUtil;
import plm.vo.omd.btm.common.BtmProvider;

public class BOFClientTest {

	/**
	 * JUnit 4 builds a new test-class instance for each test method, so no state carries between
	 * tests through this field.
	 */
	ClientBusinessObjectOperation operation=new ClientBusinessObjectOperation();

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		// LogonApplication.userEntityObject is a static field, so the entity set here stays in
		// place for every later call in the JVM until it is replaced.
		UserEntityObject ueo=new UserEntityObject();
		ueo.setIp("192.168.0.50");
		ueo.setUserName("1");
		LogonApplication.userEntityObject=ueo;
		// Fills the client address and user name fields on the invocation info object that
		// InvocationUtility.initInvocationInfo returns.
		VCIInvocationInfo info = InvocationUtility.initInvocationInfo();
		info.clientIPInfo="192.168.0.44";
		info.userName="tester";
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testSelect() throws VCIError
	{
		try {
			// Reads a folder object, then revises it with the EBOM link type given as a string,
			// and prints the lifecycle status of the returned revision; a VCIError only prints its
			// code, so the test still passes.
			ClientBusinessObject ccbo=operation.readBusinessObjectById("023028CC-E08F-81A0-CF93-600A67FE0A80", "folder");
			System.out.println(ccbo.getRevisionRule());
			String[] links=new String[1];
			links[0]="EBOM";
			ClientBusinessObject	rcbo=operation.revisionBusinessObject(ccbo,links,true,true,true,false);
			System.out.println(rcbo.getLcStatus());
		} catch (VCIError e) {
			System.out.println(e.error_code);
		}
	}
	@Test
	public void testSelectLastRevObj() throws VCIError {
		try {
			// Returns an array of last-revision objects for the given oid and type; only its
			// length is printed.
			ClientBusinessObject[] ccbo=operation.getLastRevisionBusinessObject("CF425923-1B0C-4F98-4FB7-5E707C59AA14", "part");
			System.out.println(ccbo.length);
		} catch (VCIError e) {
			e.printStackTrace();
		}
	}
	@Test
	public void testClone() throws VCIError
	{
		try 
		{
			ClientBusinessObject cbo = operation.readBusinessObjectById("30430FAE-370E-935A-4143-A25CEB264B61", "part");
			// The single-argument clone takes only the source object; compare the five-argument
			// form used in testBatchCreateObjWithLink.
			ClientBusinessObject  cbo2 = operation.cloneBusinessObject(cbo);
			System.out.println(cbo2.getLcStatus());
		} catch (VCIError e) 
		{
			System.out.println(e.error_code);
		}
	}
	@Test
	public void testInitBO()
	{
		try {
			ClientBusinessObject saveCbo=operation.readBusinessObjectById("BA8686B0-2B55-A9B8-D97C-0279A853CBB2","part");
			System.out.println(saveCbo.getAttributeValue("code"));
			// Same revision call as testSelect, but with an empty ClientLinkObject array instead
			// of link type names; the code attribute is printed before and after so the two can be
			// compared.
			ClientBusinessObject revisonObj=operation.revisionBusinessObject(saveCbo,new ClientLinkObject[]{},true,true,true,false);
			System.out.println(revisonObj.getAttributeValue("code"));
		} catch (VCIError e) {
			System.out.println(e.error_code);
		}
	}
	@Test
	public void testRevisionBO()
	{
		try 
		{
			ClientBusinessObject cbo = operation.readBusinessObjectById("F41298E3-CA0D-CD9C-EE58-84EA7E7730DB", "datamodule");
			// The returned revision is discarded; the flags printed afterward come from the object
			// read before the call.
			operation.revisionBusinessObject(cbo,new ClientLinkObject[]{},false,true,false,false);
			System.out.println(cbo.getIsFirstR()+" "+cbo.getIsLastR());
		} catch (VCIError e) 
		{
			e.printStackTrace();
		} 
	}
	@Test
	public void testCreatObject()
	{
		try {
			// 测试创建对象接口
			// 构造一个创建的BO，
			ClientBusinessObject cbo = operation.createBusinessObject("photograph");
			cbo.setName("test-006");
			cbo.setAttributeValue("filepath", "http://192.168.0.31:8080/PlatformBS2.0/abc-6.jpg");
			// The saved object comes back as a separate reference and is printed; the VCIError
			// branch prints the second entry of error_message when there is one.
			ClientBusinessObject ccbo = operation.saveCreateBuinessObject(cbo);
			System.out.println(ccbo);
		} catch (VCIError e) {
			VCIException ve = new VCIException(e.error_code, e.error_message);
			if (e.error_message.length > 1)
				System.out.println(e.error_message[1]);
			e.printStackTrace();
		}catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Test
	public void testBatchCreateFileObject(){
		try {
			// fileName is the upload root and must end with a separator, because its length is cut
			// from each absolute path to leave the relative part.
			String fileName="D:\\apache-tomcat-7.0.42\\wtpwebapps\\PlatformBS2.0\\upload\\";
			String sfileName="D:\\apache-tomcat-7.0.42\\wtpwebapps\\PlatformBS2.0\\upload\\Photo\\";
			List<String>pathlist=new ArrayList<String>();
			List<String>namelist=new ArrayList<String>();
			
			// Collects every file under the Photo folder, recursively; pathlist and namelist stay
			// aligned by index.
			getAllFileNames(sfileName,pathlist,namelist);
			
			for(int i=0;i<pathlist.size();i++)
			{
				ClientBusinessObject cbo = operation.createBusinessObject("photograph");
				// The object name is the file name up to its last dot, so a.b.jpg gives a.b; a
				// name with no dot makes lastIndexOf return -1 and substring throw, which ends the
				// loop through the Throwable catch.
				cbo.setName(namelist.get(i).substring(0,namelist.get(i).lastIndexOf(".")));
				
				// For upload\Photo\x\y.jpg the root length is removed and backslashes become
				// slashes, giving Photo/x/y.jpg; tfilepath adds a t in front, giving
				// tPhoto/x/y.jpg, the folder that testBatchScaleFileObject writes its copies into.
				String cfilePath=pathlist.get(i).substring(fileName.length()).replace("\\", "/");
				cbo.setAttributeValue("filepath", cfilePath);
				cbo.setAttributeValue("tfilepath", "t"+cfilePath);
				// Each object is saved in its own call, one save per file, so a failure skips all
				// the files after it.
				operation.saveCreateBuinessObject(cbo);
				
				System.out.println(pathlist.get(i).substring(fileName.length())+" - "+namelist.get(i).substring(0,namelist.get(i).lastIndexOf(".")));
			}
			
		} catch (Throwable e) 
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * Depth-first walk that appends each file's absolute path to pathlist and its bare name to
	 * nameList at the same index, so later code can pair them by position. The starting path must
	 * be an existing directory, since listFiles returns null otherwise and the loop would throw;
	 * subdirectories are recursed into but not added themselves.
	 */
	private void getAllFileNames(String fileName,List<String> pathlist,List<String> nameList)
	{
		File file=new File(fileName);
		File[] files=file.listFiles();
		for(File f:files)
		{
			if(f.isDirectory())
			{
				getAllFileNames(f.getAbsolutePath(),pathlist,nameList);
			}else{
				pathlist.add(f.getAbsolutePath());
				nameList.add(f.getName());
			}
		}
	}
	@Test
	public void testBatchScaleFileObject(){
		try {
			String fileName="D:\\apache-tomcat-7.0.42\\wtpwebapps\\PlatformBS2.0\\upload\\";
			List<String>pathlist=new ArrayList<String>();
			List<String>namelist=new ArrayList<String>();
			
			// Walks the Photo folder only, as testBatchCreateFileObject does, so neither other
			// files nor the tPhoto copies of an earlier run are scaled.
			getAllFileNames(fileName+"Photo\\",pathlist,namelist);
			
			for(int i=0;i<pathlist.size();i++)
			{
				// The output path puts a t before the path relative to the root, so
				// upload\Photo\a.jpg becomes upload\tPhoto\a.jpg.
				String cPath=fileName+"t"+pathlist.get(i).substring(fileName.length());
				// Cutting the file name's length from the end leaves the parent folder with its
				// trailing separator; that folder is created first so the write has somewhere to
				// go.
				String cfolderPath=cPath.substring(0,cPath.length()-namelist.get(i).length());
				File cfolder=new File(cfolderPath);
				if(!cfolder.exists())
					cfolder.mkdirs();

				// The format name handed to ImageIO is the extension after the last dot, so a.jpg
				// gives jpg.
				String format=namelist.get(i).substring(namelist.get(i).lastIndexOf(".")+1);
				scale(pathlist.get(i),cPath,format);
				
				System.out.println(pathlist.get(i).substring(fileName.length())+" - "+namelist.get(i).substring(0,namelist.get(i).lastIndexOf(".")));
			}
			
		} catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Reads the source image, draws it scaled into a new RGB image and writes that in the given
	 * format. An IOException is printed and swallowed, so the caller's loop goes on to the next
	 * file. For a file ImageIO cannot decode, read returns null, and the NullPointerException that
	 * follows ends the caller's loop instead.
	 */
	private void scale(String srcImageFile,String result,String format)
	  {
		try {
	            BufferedImage src = ImageIO.read(new File(srcImageFile)); // 读入文件   
	            int width = src.getWidth(); // 得到源图宽   
	            int height = src.getHeight(); // 得到源图长   
	            // The output is always 440 by 600 pixels whatever the source size, so the aspect
	            // ratio is not kept.
	            width=440;
	            height=600;
	            Image image = src.getScaledInstance(width, height,
	              Image.SCALE_DEFAULT); // 绘制缩放后的图   
	            // TYPE_INT_RGB has no alpha channel, so transparent parts of the source are drawn
	            // over black in the copy.
	            BufferedImage tag = new BufferedImage(width, height,
	              BufferedImage.TYPE_INT_RGB);   
	            Graphics g = tag.getGraphics();   
	            g.drawImage(image, 0, 0, null); // 绘制处理后的图   
	            g.dispose();   
	            ImageIO.write(tag, format, new File(result));// 输出到文件流

	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	  } 
	@Test
	public void testQuery(){
		TableDataUtil util = new TableDataUtil();
		List<Map<String, String>> dataModel=null;
		String qtName = "currentUserMsgUnReadQuery";
		Map<String,String> replaceMap=new HashMap<String, String>();
		// Maps the CURRENTUSER.NAME placeholder to 1, the same user name that setUp puts on the
		// user entity.
		replaceMap.put("CURRENTUSER.NAME", "1");
		Map<String,String> queryColumnsMap=new HashMap<String, String>();
		// Keys are column paths and values are the display titles for them.
		queryColumnsMap.put("messageoid.messagetitle", "标题");
		try {
			// Only the row count is printed; if the call throws, the print inside the try is
			// skipped, so the null dataModel is never used.
			dataModel = util.getObjectDataList(qtName,replaceMap,new HashMap<String, String>(),null, null, "vcireceivemessage", queryColumnsMap,  null,null);
			
			System.out.println(dataModel.size());
		} catch (VCIError e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
	}
	@Test
	public void testBatchCreateObjWithLink(){
		try {
			ClientLinkObjectOperation cloperation=new ClientLinkObjectOperation();
			
			// Indices 0 to 3999 hold workitem clones and 4000 to 7999 hold part clones; link i
			// joins cbos[i] to cbos[4000+i], so the three sizes must stay in step.
			ClientBusinessObject[] cbos = new ClientBusinessObject[8000];
			ClientLinkObject[] los=new ClientLinkObject[4000];
			
			ClientBusinessObject workitem=operation.createBusinessObject("workitem");
			BtmItem workItemType=null;
			// The type attribute lists are fetched once, outside the loop, and handed to every
			// clone; the BtmItem arguments stay null.
			AttribItem[] workItemItems=BtmProvider.getInstance()
					.getBtAbItems("workitem");
			ClientBusinessObject part=operation.createBusinessObject("part");
			BtmItem partType=null;
			AttribItem[] partItems=BtmProvider.getInstance()
					.getBtAbItems("part");
			
			// Three timed phases follow: building 8000 objects and 4000 links in memory, saving
			// the objects in one batch, then saving the links in a second batch. Each duration is
			// end minus start, in milliseconds.
			long start=System.currentTimeMillis();
			System.out.println("start time: "+start);
			
			for(int i=0;i<4000;i++)
			{
				cbos[i]=operation.cloneBusinessObject(workitem, workItemType,workItemItems,true, "1");
				cbos[4000+i]=operation.cloneBusinessObject(part, partType,partItems,true, "1");
				los[i]=cloperation.createLinkObject("input");
				los[i].setFromBO(cbos[i]);
				los[i].setToBO(cbos[4000+i]);
			}
			
			long end=System.currentTimeMillis();
			System.out.println("end time: "+end);
			long duration=end-start;
			System.out.println("save time is: "+duration);
			
			start=System.currentTimeMillis();
			System.out.println("start time: "+start);
			
			operation.batchSaveCreateBuinessObject(cbos,new ClientLinkObject[]{});
			
			end=System.currentTimeMillis();
			System.out.println("end time: "+end);
			duration=end-start;
			System.out.println("save time is: "+duration);
			
			start=System.currentTimeMillis();
			System.out.println("start time: "+start);
			
			// The links go in a separate call with an empty object array, after the objects they
			// join were saved.
			operation.batchSaveCreateBuinessObject(new ClientBusinessObject[]{},los);
			
			end=System.currentTimeMillis();
			System.out.println("end time: "+end);
			duration=end-start;
			System.out.println("save time is: "+duration);
			
		} catch (VCIError e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Test
	public void testCreatObjectWithLink(){
		try {
			ClientBusinessObject[] bos=new ClientBusinessObject[2];
			
			//创建业务对象
			ClientBusinessObject bo1=operation.createBusinessObject("part");
			// bo1 and bo2 are saved together with the EBOM link between them in one batch call at
			// the end.
			bo1.setAttributeValue("id", "demo-009", true);
			bos[0]=bo1;
			
			ClientBusinessObject bo2=operation.createBusinessObject("part");
			bo2.setAttributeValue("id", "demo-010", true);
			bos[1]=bo2;
			
			//创建链接对象
			List<ClientLinkObject> linkList=new ArrayList<ClientLinkObject> ();
			ClientLinkObjectOperation coperation=new ClientLinkObjectOperation();
			ClientLinkObject lo=coperation.createLinkObject("EBOM");
			lo.setFromBO(bo1);
			lo.setToBO(bo2);
			linkList.add(lo);
					
			// toArray(new ClientLinkObject[0]) returns an array of the right type, sized to the
			// list.
			operation.batchSaveCreateBuinessObject(bos,linkList.toArray(new ClientLinkObject[0]));
			
		} catch (VCIError e) {
			e.printStackTrace();
		}
	}
	@Test
	public void testCUDObject()
	{
		try {
			// Builds the six arrays that batchCUDBOLO takes, in its parameter order: new objects,
			// new links, updated objects, updated links, deleted objects, deleted links.
			ClientBusinessObject[] bos=new ClientBusinessObject[2];
			
			//创建业务对象
			ClientBusinessObject bo1=operation.createBusinessObject("part");
			bo1.setAttributeValue("id", "demo-005", true);
			bos[0]=bo1;
			
			ClientBusinessObject bo2=operation.createBusinessObject("part");
			bo2.setAttributeValue("id", "demo-006", true);
			bos[1]=bo2;
			
			//创建链接对象
			List<ClientLinkObject> linkList=new ArrayList<ClientLinkObject> ();
			ClientLinkObjectOperation coperation=new ClientLinkObjectOperation();
			ClientLinkObject lo=coperation.createLinkObject("EBOM");
			lo.setFromBO(bo1);
			lo.setToBO(bo2);
			linkList.add(lo);
			
			//更新业务对象
			ClientBusinessObject ucbo1=operation.readBusinessObjectById("6B7D84EC-244F-C769-CCCC-2C2C79B7D028","part");
			ucbo1.setAttributeValue("name", "demo-002");
			ClientBusinessObject ucbo2=operation.readBusinessObjectById("54990B02-1B01-1D04-9C85-EF8A14612230","part");
			ucbo2.setAttributeValue("name", "demo-003");
			ClientBusinessObject[] updatecbos=new ClientBusinessObject[2];
			updatecbos[0]=ucbo1;
			updatecbos[1]=ucbo2;
			
			ClientLinkObject ulo=coperation.readLinkObjectById("F3A2C786-895A-5707-FE7E-D64D190EEA98", "EBOM");
			ulo.setAttributeValue("sequence", "3");
			ClientLinkObject[] ulos=new ClientLinkObject[1];
			ulos[0]=ulo;
			//删除业务对象
			ClientBusinessObject dcbo1=operation.readBusinessObjectById("FB5D19BA-B521-6951-C6F8-B25A10730489","part");
			ClientBusinessObject dcbo2=operation.readBusinessObjectById("5F667F84-B8B3-9B01-7775-3D4AF920CB9C","part");
			ClientBusinessObject[] deletecbos=new ClientBusinessObject[2];
			deletecbos[0]=dcbo1;
			deletecbos[1]=dcbo2;
			
			ClientLinkObject dlo=coperation.readLinkObjectById("CB442ECE-B832-E67C-C9BC-EFBC8932FAA4", "EBOM");
			ClientLinkObject[] dlos=new ClientLinkObject[1];
			dlos[0]=dlo;
			
			operation.batchCUDBOLO(bos,linkList.toArray(new ClientLinkObject[0]),updatecbos,ulos,deletecbos,dlos);
			
		} catch (VCIError e) {
			e.printStackTrace();
		}
	}
	@Test
	public void testUpdateBO(){
		boolean rs=false;
		try {
			ClientBusinessObject cbo = operation.readBusinessObjectById("C433B01F-F878-9EFE-83A0-C0C68DC398B2","testclob");
			
			// Reads the file line by line; readLine strips line terminators, so the stored text
			// has none.
			File f=new File("C:/Users/tester/Desktop/a.html");
			BufferedReader in=new BufferedReader(new FileReader(f));
			StringBuffer s=new StringBuffer();
			String ss="";
			while((ss=in.readLine())!=null)
			{
				System.out.print(ss);
				s.append(ss);
			}
			in.close();
			// The attribute key is the lowercase testclob.
			cbo.setAttributeValue("TESTCLOB".toLowerCase(), s.toString());
			rs=operation.updateBuinessObject(cbo);
			System.out.println(rs);
		} catch (VCIError e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// rs stays false when a VCIError or IOException was caught, so the assertion fails in that
		// case.
		Assert.assertTrue(rs);
	}
	
	@Test
	public void testReadManyObjectById(){
		try {
			String[] oids=new String[]{"0336E18E-94BF-E892-CF43-2BBD4C9380B5"};
			// Array overload of readBusinessObjectById, which reads several oids of one type in a
			// single call.
			ClientBusinessObject[] cbos = operation.readBusinessObjectById(oids,"Filetest");
			System.out.println(cbos.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Test
	public void testDeleteBO(){
		boolean rs=false;
		try {
			ClientBusinessObject cbo = operation.readBusinessObjectById("CF58736E-152A-7EF8-73FA-AC135A536E18","ChangeClsf");
			// rs stays false if the read or the delete throws, which fails the assertion below.
			rs=operation.deleteBuinessObject(cbo);
		} catch (VCIError e) {
			e.printStackTrace();
		}
		Assert.assertTrue(rs);
	}
	
	@Test
	public void testCheckinBO() throws VCIError{
		ClientBusinessObject cbo = operation.readBusinessObjectById("E8E01F66-4572-1318-A136-7A6EBCD73919","part");
		// The returned boolean is ignored and the assertion is always true, so only a thrown
		// VCIError fails this test.
		operation.checkinBusinessObject(cbo);
		Assert.assertTrue(true);
	}
	
	@Test
	public void testCheckoutBO() throws VCIError{
		ClientBusinessObject cbo = operation.readBusinessObjectById("E8E01F66-4572-1318-A136-7A6EBCD73919","part");
		boolean rs = operation.checkoutBusinessObject(cbo);
		Assert.assertTrue(rs);
	}
	
	@Test
	public void testTransferBO() throws VCIError{
		ClientBusinessObject cbo = operation.readBusinessObjectById("37F926A1-C470-42D2-B17D-B8E35CBAFDF8","part");
		// The transition is given as an empty id plus source and destination state names; a status
		// string goes as the third argument.
		TransitionVO vo=new TransitionVO();
		vo.id="";
		vo.source="Auditing";
		vo.destination="Published";
		boolean rs = operation.transferBusinessObject(cbo, vo, "Released");
		Assert.assertTrue(rs);
	}
	
	@Test
	public void testBatchTransferBO() throws VCIError{
		ClientBusinessObject[] cbos=new ClientBusinessObject[2];
		cbos[0]=operation.readBusinessObjectById("8B9C37C0-933D-4D3B-95E7-9F85E60FE1B5","part");
		cbos[1]=operation.readBusinessObjectById("1ABC8C12-7EF5-3140-CF35-D6579C603F76","part");
		// cbos, vos and status are parallel arrays, so entry i of each belongs to the same object.
		TransitionVO[] vos=new TransitionVO[2];
		TransitionVO vo1=new TransitionVO();
		vo1.id="";
		vo1.source="Auditing";
		vo1.destination="Released";
		
		TransitionVO vo2=new TransitionVO();
		vo2.id="";
		vo2.source="Auditing";
		vo2.destination="Released";
		
		vos[0]=vo1;
		vos[1]=vo2;
		
		String[] status=new String[2];
		status[0]="Released";
		status[1]="Released";
		
		boolean rs=operation.batchTransferBusinessObject(cbos,vos,status);
		Assert.assertTrue(rs);
	}
	
	@Test
	public void testUndoCheckOutBO() throws VCIError{
		ClientBusinessObject cbo = operation.readBusinessObjectById("E5433746-04DE-D7B1-927E-9F4EF6C742D9","ChangeClsf");
		boolean rs = operation.undoCheckOutBusinessObject(cbo);
		Assert.assertTrue(rs);
	}
	
	@Test
	public void testChangeBOOwner() throws VCIError{
		ClientBusinessObject cbo = operation.readBusinessObjectById("E5433746-04DE-D7B1-927E-9F4EF6C742D9","ChangeClsf");
		UserObject uo = new UserObject();
		// Only the id is set on the new owner.
		uo.setId("tester111");
		operation.changeBusinessObjectOwner(cbo, uo);
		Assert.assertTrue(true);
	}
	
	@Test
	public void testBatchRevision(){
		String[] oids = new String[3];
		oids[0] = "CB832B90-F993-1C76-9886-9734A2D1E56F";	
		oids[1] = "D3054ABB-B8B8-2189-3801-25AD7CCDB856";
		oids[2] = "DFA37B8B-304B-F9FA-588A-DB4BC58B20C3";
		String btmName = "Document";
		boolean rs = false;
		try {
			// Revises three objects of one type, given only their oids.
			rs = operation.batchRevisonBusinessObject(oids, btmName);
		} catch (VCIError e) {
			e.printStackTrace();
		}
		Assert.assertTrue(rs);
	}
	
	@Test
	public void testEnoce(){
		try {
			
			String str="Photo\\云南之旅-张三\\张三_16.jpg";
			str=str.replace("\\", "/");
			System.out.println(str);
			// Each segment is URL-encoded with UTF-8 on its own and rejoined with a leading slash,
			// so the separators stay literal: a b/c.jpg gives /a+b/c.jpg, since URLEncoder turns
			// spaces into plus signs.
			String[] strs=str.split("/");
			String cStr="";
			for(int i=0;i<strs.length;i++)
			{
				strs[i]=URLEncoder.encode(strs[i],"utf-8");
				System.out.println(strs[i]);
				cStr+="/"+strs[i];
			}
			System.out.println(cStr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}

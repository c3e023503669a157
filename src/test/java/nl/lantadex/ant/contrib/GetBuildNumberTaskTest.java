/*
 * Tests the build-number task: two runs of the example build must leave two separate counters at
 * 2, and a task with no project name must fail.
 */
package nl.lantadex.ant.contrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetBuildNumberTaskTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Before
	public void setUp() {
		// Each test gets a new empty folder as user.home.
		System.setProperty("user.home", home.getRoot().getPath());
	}

	@Test
	public void exampleCountsEachProjectOnItsOwn() {
		Project project = null;
		// A fresh Project per pass means only the second run's properties reach the asserts.
		for (int i = 0; i < 2; i++) {
			project = new Project();
			project.init();
			ProjectHelper.configureProject(project, new File("example/build.xml"));
			project.executeTarget("build");
		}
		assertEquals("2", project.getProperty("build.number"));
		assertEquals("2", project.getProperty("other.number"));
	}

	@Test
	public void failsWithoutProjectName() {
		GetBuildNumberTask task = new GetBuildNumberTask();
		task.setProject(new Project());
		BuildException e = assertThrows(BuildException.class, task::execute);
		// The exact message is checked, not just the exception type.
		assertEquals("Missing required attribute \"project\"", e.getMessage());
	}
}
